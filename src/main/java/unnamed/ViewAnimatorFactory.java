/*
 * Creates an animation for a view from size, translation, direction and interpolation inputs, and
 * exposes an isActive flag.
 */
package unnamed;

import android.view.View;

public interface ViewAnimatorFactory {
    boolean isActive();

    aq4 createAnimation(View view, boolean enabled, long packedSize, float endTranslationX, float endTranslationY, boolean reverse, sm1 interpolator, float startValue);
}
