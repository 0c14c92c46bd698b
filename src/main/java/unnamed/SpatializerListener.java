/*
 * Reacts to the platform Spatializer changing availability or enabled state by asking the owner to
 * invalidate its track selection. Both callbacks ignore their arguments, so a change in either
 * direction has the same effect.
 */
package unnamed;

import android.media.Spatializer;

public final class SpatializerListener implements Spatializer.OnSpatializerStateChangedListener {
    public final TrackSelectorHost owner;

    public SpatializerListener(final TrackSelectorHost owner) {
        this.owner = owner;
    }

    public final void onSpatializerAvailableChanged(final Spatializer spatializer, final boolean b) {
        final ValueOrdering ordering = TrackSelectorHost.valueOrdering;
        this.owner.invalidateSelection();
    }

    public final void onSpatializerEnabledChanged(final Spatializer spatializer, final boolean b) {
        final ValueOrdering ordering = TrackSelectorHost.valueOrdering;
        this.owner.invalidateSelection();
    }
}
