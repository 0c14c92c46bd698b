/*
 * A custom View that draws a bar chart, with date-style labels under the x axis and horizontal
 * reference lines, into a cached bitmap that is copied to the screen on every draw. setBarList,
 * addLabel, addLimitLine and the clear methods change the data, set the dirty flag and post an
 * invalidate. onDraw rebuilds the bitmap only when there is no bitmap yet or the flag is set, then
 * draws it. Bar heights and limit lines share one vertical scale from getMaxValue. Label positions
 * are spread linearly between the smallest and largest label values. The bitmap is recycled when
 * the view is detached.
 */
package com.synodor.app.trafficmonitor.graph;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import util.ThemeColors;

import java.util.ArrayList;
import java.util.List;

import u1.BarEntry2;
import u1.AxisLabel;
import u1.LimitLine;

public class BarGraph extends View {

    /**
     * Shared by the baseline, the bars and the limit lines, so onDraw sets color, alpha and stroke
     * again before each use.
     */
    private Paint barPaint = new Paint();
    private Paint labelPaint = new Paint();
    private Path path = new Path();
    private List<BarEntry2> bars = new ArrayList<>();
    private List<AxisLabel> xLabels = new ArrayList<>();
    private List<LimitLine> limitLines = new ArrayList<>();
    private float density;
    /**
     * Reallocated on each rebuild and reused for every bar, with integer pixel edges.
     */
    private Rect barRect;
    /**
     * Set by every data change and cleared only at the end of a full rebuild, so redraws with no
     * data change just copy the cached bitmap.
     */
    private boolean dirty = false;
    private Bitmap cacheBitmap;

    public BarGraph(Context context, AttributeSet attrs) {
        super(context, attrs);

        WindowManager wm =
                (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // Density converts dp to pixels for every size in onDraw. For example, 12 dp of label text
        // is 24 px at a density of 2.
        density = metrics.density;

        labelPaint.setColor(ThemeColors.getTextColor(context));
        labelPaint.setTextSize(12 * density);
        labelPaint.setAntiAlias(true);
    }

    /**
     * Returns the top of the vertical scale. If any limit line exists, this is the largest limit
     * value and bars are not considered; otherwise it is the largest bar value. It starts at 0, so
     * an empty list or all-negative values give 0.
     */
    private float getMaxValue() {
        if (bars == null) {
            return 0f;
        }

        float maxValue = 0f;

        if (limitLines.size() != 0) {
            for (LimitLine limitLine : limitLines) {
                if (maxValue > limitLine.getValue()) {
                    continue;
                }
                maxValue = limitLine.getValue();
            }
        } else {
            for (int i = 0; i < bars.size(); i++) {
                float v = bars.get(i).getValue();
                if (maxValue > v) {
                    continue;
                }
                maxValue = v;
            }
        }
        return maxValue;
    }

    /**
     * Needs at least one label, because it reads element 0; onDraw only calls it when xLabels is
     * not empty.
     */
    private float getMaxXAxis() {
        float maxValue = xLabels.get(0).getValue();
        for (AxisLabel xLabel : xLabels) {
            if (maxValue > xLabel.getValue()) {
                continue;
            }
            maxValue = xLabel.getValue();
        }
        return maxValue;
    }

    private float getMinXAxis() {
        float minValue = xLabels.get(0).getValue();
        for (AxisLabel xLabel : xLabels) {
            if (minValue < xLabel.getValue()) {
                continue;
            }
            minValue = xLabel.getValue();
        }
        return minValue;
    }

    public void addLabel(AxisLabel xLabel) {
        xLabels.add(xLabel);
        dirty = true;
        postInvalidate();
    }

    public void addLimitLine(LimitLine limitLine) {
        limitLines.add(limitLine);
        dirty = true;
        postInvalidate();
    }

    public void clearLabels() {
        // Removes from the front until the list is empty, then marks the cache for rebuild.
        while (xLabels.size() > 0) {
            xLabels.remove(0);
        }
        dirty = true;
        postInvalidate();
    }

    public void clearLimitLines() {
        while (limitLines.size() > 0) {
            limitLines.remove(0);
        }
        dirty = true;
        postInvalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Setting the field to null makes the next onDraw allocate a fresh bitmap if the view is
        // attached again.
        if (cacheBitmap != null) {
            cacheBitmap.recycle();
            cacheBitmap = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (cacheBitmap == null || dirty) {
            // A new bitmap the size of the current view is created on each rebuild, so a resize is
            // picked up whenever the data is dirty.
            cacheBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas bitmapCanvas = new Canvas(cacheBitmap);
            bitmapCanvas.drawColor(Color.TRANSPARENT);  // 透過にするため

            float maxValue = getMaxValue();
            float maxXAxis, minXAxis;

            float padding = density;
            // The side margin is half the width of a sample "MM/dd" string, so a label centered on
            // the first or last x position still fits inside the view.
            float side = labelPaint.measureText("MM/dd") / 2f;
            // The bottom 20 dp is kept for the x labels. Bars stand on this line and the plot
            // height excludes it.
            float graphBottom = 20 * density;
            float viewWidth = getWidth() - 2f * side;
            float viewHeight = getHeight() - padding * 4f - graphBottom;

            // 底辺
            barPaint.setColor(ThemeColors.getLineColor(getContext()));
            barPaint.setStrokeWidth(density);
            barPaint.setAlpha(50);
            barPaint.setAntiAlias(true);
            bitmapCanvas.drawLine(side, getHeight() - graphBottom + density * 2f,
                    getWidth() - side, getHeight() - graphBottom + density * 2f,
                    barPaint);

            float widthPx = getWidth() - side * 2f;
            float gapWidthPx = density * 2f;  // between bars
            // The width is split evenly after taking one 2 dp gap per bar. For example, with 300
            // px width, density 2 and 10 bars: (300 - 10*4) / 10 = 26 px per bar.
            float barWidthPx = (widthPx - gapWidthPx * bars.size()) / bars.size();

            // 棒を描画
            path.reset();
            barRect = new Rect();
            for (int i = 0; i < bars.size(); i++) {
                BarEntry2 bar = bars.get(i);
                float left = side + padding + gapWidthPx * i + barWidthPx * i;
                float right = side + padding + gapWidthPx * i + barWidthPx * (i + 1);
                // Height is proportional to value / maxValue. With value 50, max 100 and
                // viewHeight 200, top is 100 px above the bottom. A maxValue of 0 gives
                // zero-height bars instead of dividing by zero.
                int top = (int) (getHeight() - graphBottom - (maxValue == 0f ? 0f : viewHeight * (bar.getValue() / maxValue)));
                int bottom = (int) (getHeight() - graphBottom);
                barRect.set((int) left, top, (int) right, bottom);
                barPaint.setColor(bar.getColor());
                barPaint.setAlpha(255);
                bitmapCanvas.drawRect(barRect, barPaint);
            }

            // X軸のラベルを表示
            if (xLabels.size() != 0) {
                // 各ラベル
                barPaint.setColor(Color.BLACK);
                barPaint.setStrokeWidth(density);
                barPaint.setAlpha(50);
                minXAxis = getMinXAxis();
                maxXAxis = getMaxXAxis();
                for (AxisLabel xLabel : xLabels) {
                    // Maps each label value linearly onto viewWidth. With min 1, max 31 and value
                    // 16, it sits at side + 0.5*viewWidth. If all values are equal, every label
                    // goes to the left margin.
                    float axisPosX = (maxXAxis == minXAxis ? 0f : (xLabel.getValue() - minXAxis) / (maxXAxis - minXAxis)) * viewWidth + side;
                    float pxLabelWidth = labelPaint.measureText(xLabel.getLabel());
                    // The text is centered on its x position, with its baseline a quarter of the
                    // text size above the view's bottom edge.
                    bitmapCanvas.drawText(xLabel.getLabel(), axisPosX - pxLabelWidth / 2f, getHeight() - labelPaint.getTextSize() / 4f, labelPaint);
                }
            }

            // LimitLineを描画
            if (limitLines.size() != 0) {
                barPaint.setColor(ThemeColors.getLineColor(getContext()));
                barPaint.setStrokeWidth(density);
                barPaint.setAlpha(50);
                for (LimitLine limitLine : limitLines) {
                    // Uses the same scale as the bars. Because maxValue is the largest limit
                    // whenever limit lines exist, the highest limit line is at the top of the plot
                    // height.
                    bitmapCanvas.drawLine(side, getHeight() - graphBottom - ((limitLine.getValue() / maxValue) * viewHeight),
                            getWidth() - side, getHeight() - graphBottom - ((limitLine.getValue() / maxValue) * viewHeight),
                            barPaint);
                    // The label sits at the left margin, one text size below its line.
                    bitmapCanvas.drawText(limitLine.getLabel(), side, getHeight() - graphBottom - ((limitLine.getValue() / maxValue) * viewHeight) + labelPaint.getTextSize(), labelPaint);
                }
            }

            dirty = false;
        }

        canvas.drawBitmap(cacheBitmap, 0, 0, null);
    }

    /**
     * Keeps the given list itself. Later changes made through that list do not set the dirty flag,
     * so they appear only after another data change.
     */
    public void setBarList(List<BarEntry2> bars) {
        this.bars = bars;
        dirty = true;
        postInvalidate();
    }
}
