/*
 * Only the left axis is drawn, and it has just two labels: 0 and the top of the span.
 * MPAndroidChart also draws the right axis, which is enabled by default, and spreads the label
 * count over each axis.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

/** MPAndroidChart stand-in: a chart with x and y axes; the visible ranges set the drawn scale. */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<?>>> extends Chart<T> {
    protected final XAxis xAxis = new XAxis();
    protected final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private float visibleXRange = -1f;
    private float visibleYRange = -1f;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }

    /** The x span shown (from 0). */
    public void setVisibleXRange(float minXRange, float maxXRange) {
        // minXRange is ignored, and the maximum fixes the drawn scale. In MPAndroidChart, both
        // values only bound zooming.
        visibleXRange = maxXRange;
        invalidate();
    }

    /** The y span shown (from 0). */
    public void setVisibleYRange(float minYRange, float maxYRange, YAxis.AxisDependency axis) {
        visibleYRange = maxYRange;
        invalidate();
    }

    protected float xSpan() {
        float span = visibleXRange > 0f ? visibleXRange : (data == null ? 0f : data.getXMax());
        return span > 0f ? span : 1f;
    }

    protected float ySpan() {
        float span = visibleYRange > 0f ? visibleYRange : (data == null ? 0f : data.getYMax() * 1.1f);
        return span > 0f ? span : 1f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float legendHeight = drawLegend(canvas);
        boolean legendTop = legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
        float labelHeight = xAxis.isEnabled() ? textPaint.getTextSize() * 1.6f : 0f;
        float left = getPaddingLeft() + (axisLeft.isEnabled() ? textPaint.getTextSize() * 3f : 0f);
        float top = getPaddingTop() + (legendTop ? legendHeight : 0f) + textPaint.getTextSize() * 0.5f;
        float right = getWidth() - getPaddingRight() - 2f * density;
        float bottom = getHeight() - getPaddingBottom() - labelHeight - (legendTop ? 0f : legendHeight);
        if (right <= left || bottom <= top) return;
        RectF plot = new RectF(left, top, right, bottom);
        if (axisLeft.isEnabled() || xAxis.isEnabled()) {
            Paint axisPaint = new Paint();
            axisPaint.setColor(0xFF9E9E9E);
            axisPaint.setStrokeWidth(density);
            canvas.drawLine(left, bottom, right, bottom, axisPaint);
            canvas.drawLine(left, top, left, bottom, axisPaint);
        }
        if (xAxis.isEnabled()) drawXLabels(canvas, plot);
        if (axisLeft.isEnabled()) {
            textPaint.setColor(axisLeft.getTextColor());
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText("0", left - 3f * density, bottom, textPaint);
            canvas.drawText(String.valueOf(Math.round(ySpan())), left - 3f * density, top + textPaint.getTextSize(), textPaint);
            textPaint.setTextAlign(Paint.Align.LEFT);
        }
        if (data != null) drawData(canvas, plot);
    }

    private void drawXLabels(Canvas canvas, RectF plot) {
        int count = Math.max(2, xAxis.getLabelCount());
        ValueFormatter formatter = xAxis.getValueFormatter();
        textPaint.setColor(xAxis.getTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i++) {
            float value = xSpan() * i / (count - 1);
            String label = formatter != null ? formatter.getAxisLabel(value, xAxis) : String.valueOf(Math.round(value));
            float x = Math.min(Math.max(toX(plot, value), plot.left + textPaint.measureText(label) / 2f),
                    plot.right - textPaint.measureText(label) / 2f);
            canvas.drawText(label, x, plot.bottom + textPaint.getTextSize() * 1.2f, textPaint);
        }
        textPaint.setTextAlign(Paint.Align.LEFT);
    }

    protected float toX(RectF plot, float x) {
        return plot.left + plot.width() * x / xSpan();
    }

    protected float toY(RectF plot, float y) {
        return plot.bottom - plot.height() * Math.min(y, ySpan()) / ySpan();
    }

    protected abstract void drawData(Canvas canvas, RectF plot);
}
