package com.synodor.app.trafficmonitor.util;

import android.content.Context;

import util.PrefsProvider;

/**
 * Overlay switches in the settings store.
 */
public final class SettingsUtil {

    private SettingsUtil() {
    }

    /** The "show traffic rate" switch (on unless the user turned it off). */
    public static boolean isOverlayServiceEnabled(Context context) {
        return PrefsProvider.getPreferences(context).getBoolean("pref_key_switch_show_traffic_rate", true);
    }
}
