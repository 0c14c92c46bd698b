/*
 * Character span that switches a TextPaint between fill and stroke drawing according to its
 * TextDrawStyle. As an UpdateAppearance span, it changes how text is drawn, not how it is
 * measured.
 */
package unnamed;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public final class PaintStyleSpan extends CharacterStyle implements UpdateAppearance {
    public final TextDrawStyle style;

    public PaintStyleSpan(TextDrawStyle style) {
        this.style = style;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // A null paint is ignored.
        if (textPaint != null) {
            // Fill is detected by equality with the FillDrawStyle singleton, and it sets only the
            // paint style.
            if (IntentFactory.areEqual(style, FillDrawStyle.INSTANCE)) {
                textPaint.setStyle(Paint.Style.FILL);
            } else if (style instanceof StrokeDrawStyle) {
                textPaint.setStyle(Paint.Style.STROKE);
                textPaint.setStrokeWidth(((StrokeDrawStyle) style).width);
                textPaint.setStrokeMiter(((StrokeDrawStyle) style).miter);
                // Join codes 0, 1 and 2 map to MITER, ROUND and BEVEL, and any other code falls
                // back to MITER. Cap codes 0, 1 and 2 likewise map to BUTT, ROUND and SQUARE, with
                // BUTT as the fallback.
                int i = ((StrokeDrawStyle) style).join;
                textPaint.setStrokeJoin(i == 0 ? Paint.Join.MITER :
                        i == 1 ? Paint.Join.ROUND :
                                i == 2 ? Paint.Join.BEVEL : Paint.Join.MITER);
                int i2 = ((StrokeDrawStyle) style).cap;
                textPaint.setStrokeCap(i2 == 0 ? Paint.Cap.BUTT : i2 == 1 ?
                        Paint.Cap.ROUND : i2 == 2 ? Paint.Cap.SQUARE : Paint.Cap.BUTT);
                // Any path effect already on the paint is cleared for stroked text.
                textPaint.setPathEffect(null);
            } else {
                BranchErrors.noWhenBranchMatched();
            }
        }
    }
}
