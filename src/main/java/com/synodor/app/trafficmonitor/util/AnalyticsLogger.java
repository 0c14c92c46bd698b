/*
 * Logs an Analytics event named by the category, whose only parameter is the action under the key
 * "action"; the class cannot be instantiated.
 */
package com.synodor.app.trafficmonitor.util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/** Sends a category/action event to Analytics. */
public final class AnalyticsLogger {
    private AnalyticsLogger() {
    }

    public static void logEvent(Context context, String category, String action) {
        Bundle params = new Bundle();
        params.putString("action", action);
        FirebaseAnalytics.getInstance(context).logEvent(category, params);
    }
}
