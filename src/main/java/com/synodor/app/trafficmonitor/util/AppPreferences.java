package com.synodor.app.trafficmonitor.util;

import android.content.Context;
import android.content.SharedPreferences;

import util.PrefsProvider;

/** The preference files of the background services. */
public final class AppPreferences {
    private AppPreferences() {
    }

    /** The settings the settings screen writes. */
    public static SharedPreferences getSettings(Context context) {
        return PrefsProvider.getPreferences(context);
    }

    /** When each limit warning was last shown. */
    public static SharedPreferences getLimitPrefs(Context context) {
        return context.getSharedPreferences("limit_notification", Context.MODE_PRIVATE);
    }

    /** When the data log was last sent, and the night window offset. */
    public static SharedPreferences getDataLogPrefs(Context context) {
        return context.getSharedPreferences("datalog", Context.MODE_PRIVATE);
    }


    /** Background recording and the data log run once the terms of use are agreed to. */
    public static boolean isEnabled(Context context) {
        return PrefsProvider.isAgreed(context);
    }
}
