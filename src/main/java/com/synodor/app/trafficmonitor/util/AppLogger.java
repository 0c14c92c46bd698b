package com.synodor.app.trafficmonitor.util;

import android.content.Context;
import android.util.Log;

/** Debug log of the background jobs. */
public final class AppLogger {
    private AppLogger() {
    }

    public static void log(Context context, String tag, String message) {
        Log.d(tag, message);
    }
}
