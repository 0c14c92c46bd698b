package com.lorsatia.tbird.sdk;

import android.content.Context;

import com.lorsatia.tbird.core.common.util.AppIdProvider;
import com.lorsatia.tbird.core.components.storage.SettingsStore;
import com.lorsatia.tbird.sdk.config.FeatureFlags;
import com.lorsatia.tbird.sdk.model.DataConsent;
import com.lorsatia.tbird.sdk.callback.ITweetyBirdCallback;
import com.lorsatia.tbird.sdk.callback.IValueUpdateCallback;
import com.lorsatia.tbird.sdk.util.ContextGuard;

public abstract class TweetyBird extends TweetyBirdBase {

    /**
     * @return Cached GUID
     * @hidden
     */
    public static String fetchGuid(Context context) {
        return SettingsStore.getString(context, "guid");
    }

    /**
     * Initialize TweetyBird SDK
     *
     * @param context Application context
     * @hidden
     */
    public static void init(Context context) {
        init(context, TweetyBirdBase.appId);
    }

    /**
     * Initialize TweetyBird SDK
     *
     * @hidden
     * @param context Application context
     * @param appId   App id
     */
    public static void init(Context context, int appId) {
        init(context, appId, null);
    }

    /**
     * Initialize TweetyBird SDK
     *
     * @hidden
     * @param context  Application context
     * @param appId    App id
     * @param callback A callback when initialized
     */
    public static void init(Context context, int appId, ITweetyBirdCallback callback) {
        // appId is stored before the context check, so it is kept even when init returns early.
        TweetyBirdBase.appId = appId;
        if (!ContextGuard.isValid(context)) {
            return;
        }
        // When the feature is off, initialization is skipped and readiness is reported at once.
        // isInitialized and isStarted then also return true.
        if (!FeatureFlags.isEnabled()) {
            if (callback != null) {
                callback.onReady();
            }
            return;
        }
        initialize(context);
        // The callback either fires now or is queued until the pending initialization completes.
        if (!isInitPending(context, "")) {
            if (callback != null) {
                callback.onReady();
            }
        } else {
            if (callback != null)
                TweetyBirdBase.addCallback(callback);
        }
    }

    /**
     * Initialize TweetyBird SDK
     *
     * @hidden
     * @param context  Application context
     * @param callback A callback when initialized
     */
    public static void init(Context context, ITweetyBirdCallback callback) {
        init(context, TweetyBirdBase.appId, callback);
    }

    /**
     * @return Initialized or not
     * @hidden
     */
    public static boolean isInitialized() {
        if (FeatureFlags.isEnabled()) {
            return initialized;
        }
        return true;
    }

    /**
     * @param context Application context
     * @return Started or not
     * @hidden
     */
    public static boolean isStarted(Context context) {
        if (FeatureFlags.isEnabled()) {
            DataConsent dataConsent = loadDataConsent(context, "data_consent_local");
            // State 2 means started. start writes 2 and stop writes 1.
            return dataConsent.state == 2;
        }
        return true;
    }

    /**
     * Register callback for initialization
     *
     * @param callback A callback when initialized
     * @hidden
     */
    public static void registerTweetyBirdCallback(ITweetyBirdCallback callback) {
        if (FeatureFlags.isEnabled()) {
            TweetyBirdBase.addCallback(callback);
        } else {
            // With the feature off, the callback is invoked directly, so it must not be null.
            callback.onReady();
        }
    }

    /**
     * Start TweetyBird SDK
     *
     * @param context Application context
     * @hidden
     */
    public static void start(Context context) {
        start(context, null);
    }

    /**
     * Start TweetyBird SDK
     *
     * @param context  Application context
     * @param callback A callback when the update finishes
     * @hidden
     */
    public static void start(Context context, IValueUpdateCallback callback) {
        // For an invalid context, this returns without notifying the callback.
        if (!ContextGuard.isValid(context)) {
            return;
        }
        if (FeatureFlags.isEnabled()) {
            updateDataConsent(context, true, callback);
        } else if (callback != null) {
            callback.updateSucceeded();
        }
    }

    /**
     * Stop TweetyBird SDK
     *
     * @param context Application context
     * @hidden
     */
    public static void stop(Context context) {
        stop(context, null);
    }

    /**
     * Stop TweetyBird SDK
     *
     * @param context  Application context
     * @param callback A callback when the update finishes
     * @hidden
     */
    public static void stop(Context context, IValueUpdateCallback callback) {
        if (!ContextGuard.isValid(context)) {
            return;
        }
        if (FeatureFlags.isEnabled()) {
            updateDataConsent(context, false, callback);
        } else if (callback != null) {
            callback.updateSucceeded();
        }
    }

    /**
     * Unregister callback for initialization
     *
     * @param callback A callback when initialized
     * @hidden
     */
    public static void unregisterTweetyBirdCallback(ITweetyBirdCallback callback) {
        if (FeatureFlags.isEnabled()) {
            // With the feature off, nothing was registered, so there is nothing to remove.
            callbacks.remove(callback);
        }
    }

    /**
     * This reports updateFailed and saves nothing when the SDK is not initialized or no consent is
     * loaded.
     */
    private static void updateDataConsent(Context context, boolean dataConsentValue, final IValueUpdateCallback callback) {
        DataConsent dataConsent = null;
        if (initialized) {
            dataConsent = loadDataConsent(context, "data_consent_local");
        }
        if (dataConsent == null) {
            if (callback != null)
                callback.updateFailed();
        } else {
            // synced is reset so the changed consent counts as not yet synced. prepareUpdate runs
            // before the save.
            dataConsent.state = dataConsentValue ? 2 : 1;
            dataConsent.setAppId(AppIdProvider.getAppId(context));
            dataConsent.synced = false;
            prepareUpdate(context);
            saveDataConsent(context, dataConsent, callback);
        }
    }
}
