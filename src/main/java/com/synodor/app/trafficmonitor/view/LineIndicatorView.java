/*
 * Draws a centered row of 16 dp by 2 dp dashes, one for each added color value. The dash at the
 * selected index is drawn in full color and the others are dimmed. Adding values, clearing them or
 * changing the index posts a redraw.
 */
package com.synodor.app.trafficmonitor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class LineIndicatorView extends View
{
    private final Paint linePaint;
    private final float density;
    private int selectedIndex;
    private final List<Integer> values;

    public LineIndicatorView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        linePaint = new Paint();
        density = context.getResources().getDisplayMetrics().density;
        values = new ArrayList<>();
    }

    public final void addValue(int val)
    {
        values.add(val);
        postInvalidate();
    }

    public final void clearValues()
    {
        while (values.size() > 0)
        {
            values.remove(0);
        }

        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // With zero or one value, nothing is drawn.
        if (values.size() <= 1) return;

        // An index past the end is clamped to the last value. This frame is skipped and the posted
        // redraw draws the row.
        if (values.size() <= selectedIndex)
        {
            setCurrentIndex(values.size() - 1);
            return;
        }

        // 長さ 16dp
        float width = density * 16f;
        float height = density * 2f;
        float gap = density * 4f;
        // For example, 3 values at density 1 give 3*16 + 2*4 = 56 px, centered horizontally.
        float totalWidth = width * values.size() + gap * (values.size() - 1);
        float centerY = getHeight() / 2;
        float leftStartX = (getWidth() / 2) - totalWidth / 2f;

        for (int i = 0; i < values.size(); i++)
        {
            float startX = leftStartX + (width + gap) * i;
            float endX = startX + width;
            // Subtracting 0xCC000000 lowers only the alpha byte of an opaque color: 0xFF2196F3
            // becomes 0x332196F3.
            int color = i == selectedIndex ? values.get(i) : values.get(i) - 0xCC000000;

            linePaint.setColor(color);
            linePaint.setStrokeWidth(height);
            canvas.drawLine(startX, centerY, endX, centerY, linePaint);
        }
    }

    public final void setCurrentIndex(int index)
    {
        selectedIndex = index;
        postInvalidate();
    }
}
