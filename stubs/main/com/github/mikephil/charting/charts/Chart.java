/*
 * Null data draws nothing, where MPAndroidChart shows its no-data text. The touch flag is only
 * stored, and no drag or pinch gesture is handled.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * MPAndroidChart stand-in (com.github.PhilJay:MPAndroidChart is not served by Maven Central): a View
 * that draws the data it is given with Canvas calls; only the members the app calls.
 */
public abstract class Chart<T extends ChartData<? extends DataSet<?>>> extends View {
    protected T data;
    protected final Legend legend = new Legend();
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float density;
    private boolean touchEnabled = true;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextSize(11f * density);
    }

    public void setData(T data) {
        this.data = data;
        List<LegendEntry> entries = new ArrayList<>();
        if (data != null) {
            for (DataSet<?> set : data.getDataSets()) {
                entries.add(new LegendEntry(set.getLabel(), Legend.LegendForm.DEFAULT, set.getColor()));
            }
        }
        legend.setComputedEntries(entries.toArray(new LegendEntry[0]));
        invalidate();
    }

    public T getData() { return data; }

    public void clear() {
        data = null;
        invalidate();
    }

    public Legend getLegend() { return legend; }

    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }

    public boolean isTouchEnabled() { return touchEnabled; }

    /** Draws the legend in one row at the top or bottom and returns the height it takes. */
    protected float drawLegend(Canvas canvas) {
        if (!legend.isEnabled()) return 0f;
        float rowHeight = textPaint.getTextSize() * 1.6f;
        boolean top = legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
        float baseline = top ? rowHeight * 0.75f : getHeight() - rowHeight * 0.25f;
        float x = getPaddingLeft() + 4f * density;
        Paint form = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(legend.getTextColor());
        for (LegendEntry entry : legend.getEntries()) {
            if (entry.form == Legend.LegendForm.NONE || entry.label == null || entry.label.isEmpty()) continue;
            float size = textPaint.getTextSize() * 0.8f;
            form.setColor(entry.formColor);
            canvas.drawRect(x, baseline - size, x + size, baseline, form);
            x += size + 4f * density;
            canvas.drawText(entry.label, x, baseline, textPaint);
            x += textPaint.measureText(entry.label) + 10f * density;
        }
        return rowHeight;
    }
}
