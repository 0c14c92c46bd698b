// Stand-in for the data-collection SDK's base class (outside code that can't be had): it keeps the
// consent state in this app's SharedPreferences instead of the SDK's servers, so TweetyBird runs.
package com.lorsatia.tbird.sdk;

import android.content.Context;

import com.lorsatia.tbird.core.components.storage.SettingsStore;
import com.lorsatia.tbird.sdk.callback.ITweetyBirdCallback;
import com.lorsatia.tbird.sdk.callback.IValueUpdateCallback;
import com.lorsatia.tbird.sdk.model.DataConsent;

import java.util.ArrayList;
import java.util.List;

public abstract class TweetyBirdBase {
    protected static int appId;
    protected static boolean initialized;
    protected static final List<ITweetyBirdCallback> callbacks = new ArrayList<>();

    /** Marks the SDK ready and calls every callback that waited for it. */
    protected static void initialize(Context context) {
        initialized = true;
        List<ITweetyBirdCallback> waiting = new ArrayList<>(callbacks);
        callbacks.clear();
        for (ITweetyBirdCallback callback : waiting) {
            callback.onReady();
        }
    }

    protected static boolean isInitPending(Context context, String tag) {
        return !initialized;
    }

    /** A callback added after the SDK is ready is called at once, else when it gets ready. */
    protected static void addCallback(ITweetyBirdCallback callback) {
        if (initialized) {
            callback.onReady();
        } else {
            callbacks.add(callback);
        }
    }

    protected static DataConsent loadDataConsent(Context context, String key) {
        DataConsent consent = new DataConsent();
        consent.state = SettingsStore.getInt(context, key + "_state", 0);
        consent.synced = SettingsStore.getInt(context, key + "_synced", 1) == 1;
        return consent;
    }

    protected static void prepareUpdate(Context context) {
    }

    protected static void saveDataConsent(Context context, DataConsent consent, IValueUpdateCallback callback) {
        SettingsStore.putInt(context, "data_consent_local_state", consent.state);
        SettingsStore.putInt(context, "data_consent_local_synced", consent.synced ? 1 : 0);
        if (callback != null) {
            callback.updateSucceeded();
        }
    }
}
