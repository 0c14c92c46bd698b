package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, not served by Maven Central).
 * It records the events the app logs, in memory, one instance per application; it sends nothing.
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private final Context appContext;
    private final List<String> eventNames = new ArrayList<>();
    private final List<Bundle> eventParams = new ArrayList<>();

    private FirebaseAnalytics(Context appContext) {
        this.appContext = appContext;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.appContext != appContext) {
            instance = new FirebaseAnalytics(appContext);
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        synchronized (this) {
            eventNames.add(name);
            eventParams.add(params == null ? null : new Bundle(params));
        }
    }

    /** The names of the events logged so far, oldest first. */
    public synchronized List<String> getLoggedEventNames() {
        return Collections.unmodifiableList(new ArrayList<>(eventNames));
    }
}
