/*
 * Draws text with an outline by running TextView's drawing twice. The first pass uses a 10 px
 * round-joined stroke in the theme's outline color. The second pass fills the text in its original
 * colors on top.
 */
package com.synodor.app.trafficmonitor.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import util.ThemeColors;

public final class BorderingTextView extends AppCompatTextView
{
    public BorderingTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // The original colors are saved first, because the outline pass replaces them and the fill
        // pass must restore them.
        ColorStateList textColor = getTextColors();

        Paint paint = getPaint();

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        setTextColor(ThemeColors.INSTANCE.getOutlineColor(getContext()));
        paint.setStrokeWidth(10);
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.FILL);
        setTextColor(textColor);
        super.onDraw(canvas);
    }

}
