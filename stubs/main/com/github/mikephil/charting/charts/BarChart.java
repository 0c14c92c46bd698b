/*
 * Bars are centred at x + 0.5 and no value labels are drawn. MPAndroidChart centres each bar on
 * its x and draws values by default.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/** MPAndroidChart stand-in: draws each entry as a bar centred on its x. */
public class BarChart extends BarLineChartBase<BarData> {
    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas, RectF plot) {
        float halfWidth = plot.width() / xSpan() * 0.4f;
        Paint paint = new Paint();
        for (BarDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            for (BarEntry e : set.getEntries()) {
                float x = toX(plot, e.getX() + 0.5f);
                canvas.drawRect(x - halfWidth, toY(plot, e.getY()), x + halfWidth, plot.bottom, paint);
            }
        }
    }
}
