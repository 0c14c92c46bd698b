/*
 * Interface with one method that gives a width for a RectF.
 */
package unnamed;

import android.graphics.RectF;

public interface RectMeasurer {
    float measureWidth(RectF rectF);
}
