/*
 * Runs one of three view-holder callbacks chosen by variant, and each returns Unit. Variant 0 lays
 * out the held view after its coordinates change and re-sends window insets when the view moved or
 * resized. Variant 1 attaches the holder to a compose owner view. Any other value re-lays out the
 * view during placement.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public final class AndroidViewUpdater implements SelectState
{
    public final int variant;
    public final AndroidViewHost view;
    public final LayoutNode layoutNode;

    public AndroidViewUpdater(final AndroidViewHost view, final LayoutNode layoutNode, final int variant) {
        this.variant = variant;
        this.view = view;
        this.layoutNode = layoutNode;
    }

    @Override
    public final Object invoke(final Object o) {
        final int variant = this.variant;
        final Unit a = Unit.INSTANCE;
        final LayoutNode layoutNode = this.layoutNode;
        final AndroidViewHost holder = this.view;
        switch (variant) {
            case 0: {
                final LayoutCoordinatesInfo coordinates = (LayoutCoordinatesInfo)o;
                AndroidViewLayout.layoutView(holder, layoutNode);
                ((ComposeOwnerView)holder.owner).pendingLayout = true;
                // The location array holds both the previous and the new screen position, so its
                // two entries are copied before getLocationOnScreen overwrites it.
                final int[] location = holder.location;
                final int n = location[0];
                final int n2 = location[1];
                final View b = holder.view;
                b.getLocationOnScreen(location);
                final long o2 = holder.size;
                final long size = holder.size = coordinates.size();
                final InsetsSource p2 = holder.insets;
                // Insets are dispatched only when a source exists and the position or size
                // differs; for example, a move from (10, 20) to (10, 40) at the same size triggers
                // a dispatch.
                if (p2 != null && (n != location[0] || n2 != location[1] || !PackedSize.areEqual(o2, size))) {
                    final WindowInsets b2 = holder.computeInsets(p2).toWindowInsets();
                    if (b2 != null) {
                        b.dispatchApplyWindowInsets(b2);
                    }
                }
                return a;
            }
            case 1: {
                final View b3 = holder.view;
                final LayoutOwner owner = (LayoutOwner)o;
                final ComposeOwnerView uf = (owner instanceof ComposeOwnerView) ? (ComposeOwnerView)owner : null;
                // Owners of any other type skip registration and accessibility setup, but the view
                // is still parented below.
                if (uf != null) {
                    uf.getAndroidViewsHandler$ui().getHolderToLayoutNode().put(holder, layoutNode);
                    uf.getAndroidViewsHandler$ui().addView(holder);
                    uf.getAndroidViewsHandler$ui().getLayoutNodeToHolder().put(layoutNode, holder);
                    // The value 1 is View.IMPORTANT_FOR_ACCESSIBILITY_YES.
                    holder.setImportantForAccessibility(1);
                    ViewAccessibility.setDelegate(holder, new HolderAccessibilityDelegate(uf, layoutNode, uf));
                }
                // This check keeps the view from being added again when the holder is already its
                // parent.
                if (b3.getParent() != holder) {
                    holder.addView(b3);
                }
                return a;
            }
            default: {
                final PlacementScope scope = (PlacementScope)o;
                AndroidViewLayout.layoutView(holder, layoutNode);
                return a;
            }
        }
    }
}
