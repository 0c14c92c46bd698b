/*
 * Draws an outlined shape inside a rectangle of a drawing scope. The constructor prepares a start
 * paint from startBrush and an end paint from endBrush (with m(1) applied). It also builds one mu1
 * painter per element of colors. drawStroke insets the rectangle by sizeSpec and by half the
 * stroke width, then asks strokeStyle for the outline at that size. It lets each brush's
 * StrokeStyle configure its paint and runs the painters in a frame translated to the inset corner.
 * Finally it draws the outline with the start paint and, when the stroke is nonzero and hs0.c of
 * the end brush is nonzero, with the end paint.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class CircularIndicatorDrawer {
    public final k72 startBrush;
    public final xr5 strokeStyle;
    public final gx2 sizeSpec;
    public final k72 endBrush;
    public final float strokeThickness;
    public final List colors;
    public final PaintHolder startPaint;
    public final PaintHolder endPaint;
    /**
     * Holds one painter per element of colors, each built from strokeStyle; it is empty when
     * colors is empty.
     */
    public final ArrayList<mu1> arcPainters;

    public CircularIndicatorDrawer(k72 startBrush, xr5 strokeStyle, gx2 sizeSpec, k72 endBrush, float strokeThickness, List colors) {
        this.startBrush = startBrush;
        this.strokeStyle = strokeStyle;
        this.sizeSpec = sizeSpec;
        this.endBrush = endBrush;
        this.strokeThickness = strokeThickness;
        this.colors = colors;
        PaintHolder paint = PaintFactory.d();
        paint.f(startBrush.a);
        this.startPaint = paint;
        PaintHolder paint2 = PaintFactory.d();
        paint2.f(endBrush.a);
        paint2.m(1);
        this.endPaint = paint2;
        cj.a();
        Iterable iterable = colors;
        ArrayList<mu1> arrayList = new ArrayList<>(bs0.R(iterable, 10));
        for (Object obj : iterable) {
            // Only null elements are accepted; any non-null element ends construction in an
            // exception after WarningLogger.o().
            if (obj != null) {
                WarningLogger.o();
                throw null;
            }
            arrayList.add(new mu1(this.strokeStyle));
        }
        this.arcPainters = arrayList;
        // The nonnegative-thickness check runs after the paints and painters are built; er1.a
        // compares the thickness with 0.
        if (er1.a(this.strokeThickness, 0.0f) < 0) {
            ErrorReporter.o("`strokeThickness` must be nonnegative.");
            throw null;
        }
    }

    public final void drawStroke(DelegatingImageModel $this$drawStroke, float startLeft, float startTop, float endRight, float endBottom) {
        pv3 density = $this$drawStroke.delegate;
        // Left and right are inset by sizeSpec methods taking the scope. Top and bottom are inset
        // by the sizeSpec.b and sizeSpec.d fields, converted through density.d.
        float left = startLeft + this.sizeSpec.a($this$drawStroke);
        float top = startTop + density.d(this.sizeSpec.b);
        float right = endRight - this.sizeSpec.b($this$drawStroke);
        float bottom = endBottom - density.d(this.sizeSpec.d);
        // An empty or inverted area after the sizeSpec inset draws nothing.
        if (left >= right || top >= bottom) {
            return;
        }
        float strokeWidth = density.d(this.strokeThickness);
        // The sign of the converted stroke width decides two things: zero skips the half-stroke
        // inset and the end-paint pass.
        int strokeSign = strokeWidth < 0.0f ? -1 : strokeWidth == 0.0f ? 0 : 1;
        if (strokeSign != 0) {
            // Keep the stroke inside the bounds
            float inset = strokeWidth / 2;
            // Example: a 4-unit stroke moves each edge inward by 2, so a 20 by 20 area becomes 16
            // by 16.
            left += inset;
            top += inset;
            right -= inset;
            bottom -= inset;
            // Uses > rather than >=, so a stroke that shrinks the area to exactly zero width or
            // height still draws.
            if (left > right || top > bottom) {
                return;
            }
        }
        float width = right - left;
        float height = bottom - top;
        // Packs the width's raw float bits into the high 32 bits and the height's into the low 32.
        // The mask keeps the height's bits from sign-extending into the width half.
        long dstSize = ((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(height) & 4294967295L);
        Listener layoutDirection = density.getLayoutDirection();
        sm1 density2 = density.a();
        // The outline is computed at the inset size with its origin at zero; the canvas is
        // translated to left, top before drawing it.
        oy7 outline = this.strokeStyle.a(dstSize, layoutDirection, density2);
        long strokeArgs = ((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(height) & 4294967295L);
        StrokeStyle strokeStyle = this.startBrush.b;
        PaintHolder startPaint = this.startPaint;
        // A brush without a StrokeStyle leaves its paint as the constructor set it.
        if (strokeStyle != null) {
            strokeStyle.a(1.0f, strokeArgs, startPaint);
        }
        StrokeStyle strokeStyle2 = this.endBrush.b;
        PaintHolder endPaint = this.endPaint;
        if (strokeStyle2 != null) {
            strokeStyle2.a(1.0f, strokeArgs, endPaint);
        }
        // The painters run with the bounds size set to the inset area and the target translated to
        // left, top. The finally block moves the target back even if a painter throws.
        if (!this.arcPainters.isEmpty()) {
            t34 renderDrawParams = $this$drawStroke.bounds;
            LayoutState layoutState = renderDrawParams.a;
            long newSize = ((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(height) & 4294967295L);
            renderDrawParams.b = newSize;
            ((TranslationTarget) layoutState.i0().a).z(left, top);
            try {
                for (mu1 mu1Var : this.arcPainters) {
                    mu1Var.g(renderDrawParams, renderDrawParams.b, 1.0f, null);
                }
            } finally {
                ((TranslationTarget) layoutState.i0().a).z(-left, -top);
            }
        }
        // canvas.g() is paired with canvas.p() in finally, so the n(left, top) translation and the
        // outline draws sit inside that pair even when a draw throws.
        lj0 canvas = $this$drawStroke.model;
        try {
            canvas.g();
            $this$drawStroke.model.n(left, top);
            CursorUtils.r($this$drawStroke.model, outline, startPaint);
            if (strokeSign != 0 && hs0.c(this.endBrush.a) != 0.0f) {
                // The end paint's width is set on every draw from the density-converted thickness.
                endPaint.l(strokeWidth);
                CursorUtils.r($this$drawStroke.model, outline, endPaint);
            }
        } finally {
            canvas.p();
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof CircularIndicatorDrawer) {
            CircularIndicatorDrawer circularIndicatorDrawer = (CircularIndicatorDrawer) other;
            // Thickness is compared through er1.b and every other field through v03.r, matching
            // the fields the hash mixes.
            if (v03.r(this.startBrush, circularIndicatorDrawer.startBrush) && v03.r(this.strokeStyle, circularIndicatorDrawer.strokeStyle) && v03.r(this.sizeSpec, circularIndicatorDrawer.sizeSpec) && v03.r(this.endBrush, circularIndicatorDrawer.endBrush) && er1.b(this.strokeThickness, circularIndicatorDrawer.strokeThickness) && v03.r(this.colors, circularIndicatorDrawer.colors)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes startBrush, strokeStyle, sizeSpec, endBrush, thickness and colors in that order
        // with multiplier 31.
        return this.colors.hashCode() + StringBuilderUtils.c(this.strokeThickness, (this.endBrush.hashCode() + ((this.sizeSpec.hashCode() + ((this.strokeStyle.hashCode() + (this.startBrush.hashCode() * 31)) * 31)) * 31)) * 31, 31);
    }
}
