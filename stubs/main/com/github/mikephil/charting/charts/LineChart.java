/*
 * Entries get no circles and no value labels, both of which MPAndroidChart draws by default.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/** MPAndroidChart stand-in: draws each data set as a line (filled below when asked, dashed when asked). */
public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas, RectF plot) {
        for (LineDataSet set : data.getDataSets()) {
            if (set.getEntryCount() == 0) continue;
            Path line = new Path();
            Path fill = new Path();
            Entry first = set.getEntryForIndex(0);
            line.moveTo(toX(plot, first.getX()), toY(plot, first.getY()));
            fill.moveTo(toX(plot, first.getX()), plot.bottom);
            Entry last = first;
            for (Entry e : set.getEntries()) {
                line.lineTo(toX(plot, e.getX()), toY(plot, e.getY()));
                fill.lineTo(toX(plot, e.getX()), toY(plot, e.getY()));
                last = e;
            }
            if (set.isDrawFilledEnabled()) {
                fill.lineTo(toX(plot, last.getX()), plot.bottom);
                fill.close();
                Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                fillPaint.setColor((set.getColor() & 0x00FFFFFF) | 0x40000000);
                canvas.drawPath(fill, fillPaint);
            }
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * density);
            if (set.isDashedLineEnabled()) {
                paint.setPathEffect(new DashPathEffect(new float[] {set.getDashLength() * density, set.getDashSpace() * density}, 0f));
            }
            canvas.drawPath(line, paint);
        }
    }
}
