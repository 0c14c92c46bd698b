/*
 * The slices are arcs of one stroked ring with a see-through centre, and no labels or values are
 * drawn. MPAndroidChart fills the hole and draws both.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

/** MPAndroidChart stand-in: draws the slices as a ring (the hole radius in percent of the radius). */
public class PieChart extends Chart<PieData> {
    private float holeRadiusPercent = 50f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLegend(canvas);
        if (data == null) return;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0f) return;
        float radius = size / 2f;
        float ring = Math.max(radius * (1f - holeRadiusPercent / 100f), density);
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float r = radius - ring / 2f;
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ring);
        for (PieDataSet set : data.getDataSets()) {
            float total = 0f;
            for (PieEntry e : set.getEntries()) total += Math.max(0f, e.getValue());
            if (total <= 0f) continue;
            float start = -90f;
            for (int i = 0; i < set.getEntryCount(); i++) {
                float sweep = 360f * Math.max(0f, set.getEntryForIndex(i).getValue()) / total;
                paint.setColor(set.getColor(i));
                // The slice space is taken off in degrees here, whereas MPAndroidChart reads it in
                // dp.
                canvas.drawArc(oval, start, Math.max(0f, sweep - set.getSliceSpace()), false, paint);
                start += sweep;
            }
        }
    }
}
