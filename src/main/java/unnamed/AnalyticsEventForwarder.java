/*
 * Forwards measurement events to the owning EventSubscription: events whose name is not in
 * owner.eventNames are dropped, and each accepted one is sent through owner.callback with code 2
 * as a Bundle holding a single "events" string.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.android.gms.measurement.internal.zzjo;

public final class AnalyticsEventForwarder implements AppMeasurementSdk.OnEventListener {
    public final EventSubscription owner;

    public AnalyticsEventForwarder(EventSubscription owner) {
        this.owner = owner;
    }

    @Override // com.google.android.gms.measurement.api.AppMeasurementSdk.OnEventListener
    public final void onEvent(String origin, String name, Bundle params, long timestamp) {
        EventSubscription that = this.owner;
        if (!that.eventNames.contains(name)) {
            return;
        }
        Bundle bundle = new Bundle();
        FrozenSet names = AnalyticsNames.NAMES;
        // When zzjo.zza returns null, the raw event name is sent unchanged.
        String eventName = zzjo.zza(name);
        if (eventName == null) {
            eventName = name;
        }
        bundle.putString("events", eventName);
        that.callback.send(2, bundle);
    }
}
