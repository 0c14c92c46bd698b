/*
 * On each animator frame, advances the d57 animation's state to the current fraction. It then
 * builds a y57 insets value from the start insets, interpolating only the masked type bits toward
 * the end insets. The result goes to z47.h together with the view and a one-element list holding
 * the animation.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.PathInterpolator;

import java.util.Collections;
import java.util.List;

public final class InsetsAnimatorUpdateListener
implements ValueAnimator.AnimatorUpdateListener {
    public final d57 animationState;
    public final y57 startInsets;
    public final y57 endInsets;
    public final int types;
    public final View view;

    public InsetsAnimatorUpdateListener(d57 animationState, y57 startInsets, y57 endInsets, int types, View view) {
        this.animationState = animationState;
        this.startInsets = startInsets;
        this.endInsets = endInsets;
        this.types = types;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float fraction = valueAnimator.getAnimatedFraction();
        d57 animation = this.animationState;
        c57 state = animation.a;
        state.e(fraction);
        float progress = state.c();
        PathInterpolator interpolator = z47.e;
        int sdk = Build.VERSION.SDK_INT;
        // Picks the insets builder implementation for the running SDK level; each one is seeded
        // with the start insets.
        m57 builder = sdk >= 36 ? new l57(this.startInsets) : (sdk >= 35 ? new k57(this.startInsets) : (sdk >= 34 ? new j57(this.startInsets) : (sdk >= 31 ? new i57(this.startInsets) : (sdk >= 30 ? new h57(this.startInsets) : (sdk >= 29 ? new g57(this.startInsets) : new e57(this.startInsets))))));
        // Walk every inset type bit from 1 up to 512
        for (int type = 1; type <= 512; type <<= 1) {
            v57 startValues = this.startInsets.a;
            // Types outside the mask keep their start values unchanged.
            if ((this.types & type) == 0) {
                builder.d(type, startValues.i(type));
            } else {
                hx2 startType = startValues.i(type);
                hx2 endType = this.endInsets.a.i(type);
                float left = startType.a - endType.a;
                float remaining = 1.0f - progress;
                // Each side becomes (start - end) * (1 - progress), rounded by adding 0.5 before
                // the int cast. For example, start 100, end 0 and progress 0.25 give 75.5, which
                // truncates to 75.
                builder.d(type, y57.a(startType, (int)(left * remaining + 0.5), (int)((startType.b - endType.b) * remaining + 0.5),
                        (int)((startType.c - endType.c) * remaining + 0.5), (int)((startType.d - endType.d) * remaining + 0.5)));
            }
        }
        y57 insets = builder.b();
        List list = Collections.singletonList(animation);
        z47.h(this.view, insets, list);
    }
}
