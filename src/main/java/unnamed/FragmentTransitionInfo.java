/*
 * Picks the transitions that a fragment operation should run from its fragment, based on the
 * operation kind and on whether it is a pop. The constructor fixes the main transition, its
 * overlap flag and an optional shared-element transition. resolveTransition then matches a
 * transition object to the framework or the support handler, or rejects it.
 */
package unnamed;

import android.transition.Transition;

public final class FragmentTransitionInfo extends androidx.fragment.app.e {
    public final boolean allowOverlap;
    public final Object enterTransition;
    public final Object sharedTransition;

    public FragmentTransitionInfo(androidx.fragment.app.q operation, ij0 signal, boolean isPop, boolean providesSharedElementTransition) {
        super(operation, signal);
        // Kind 2 takes the fragment's enter side, or its reenter transition when popping. Any
        // other kind takes the exit side, or the return transition when popping, and always allows
        // overlap.
        if (operation.a == 2) {
            this.enterTransition = isPop ? operation.c.getReenterTransition() : operation.c.getEnterTransition();
            this.allowOverlap = isPop ? operation.c.getAllowReturnTransitionOverlap() : operation.c.getAllowEnterTransitionOverlap();
        } else {
            this.enterTransition = isPop ? operation.c.getReturnTransition() : operation.c.getExitTransition();
            this.allowOverlap = true;
        }
        // Without a shared-element transition this field stays null, whatever isPop is.
        if (!providesSharedElementTransition) {
            this.sharedTransition = null;
        } else if (isPop) {
            this.sharedTransition = operation.c.getSharedElementReturnTransition();
        } else {
            this.sharedTransition = operation.c.getSharedElementEnterTransition();
        }
    }

    public final mg2 resolveTransition(Object transition) {
        // A null transition has no handler, so null is returned rather than an error.
        if (transition == null) {
            return null;
        }
        kg2 frameworkImpl = fg2.a;
        if (transition instanceof Transition) {
            return frameworkImpl;
        }
        mg2 supportImpl = fg2.b;
        // fg2.b may be null; then only framework Transition objects resolve and any other object
        // throws.
        if (supportImpl != null && supportImpl.e(transition)) {
            return supportImpl;
        }
        StringBuilder sb = new StringBuilder("Transition ");
        sb.append(transition);
        sb.append(" for fragment ");
        sb.append(this.a.c);
        sb.append(" is not a valid framework Transition or AndroidX Transition");
        throw new IllegalArgumentException(sb.toString());
    }
}
