package com.synodor.app.trafficmonitor.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The traffic limits the settings screen writes, in bytes. Kinds: 0 day, 2 three days, 4 week,
 * 5 month. Each limit is a quantity plus a unit flag (true: GB, false: MB).
 */
public final class LimitSettings {
    private LimitSettings() {
    }

    public static long getLimit(Context context, int kind) {
        String period;
        int defaultValue;
        boolean defaultGb;
        switch (kind) {
            case 0: period = "day"; defaultValue = 100; defaultGb = false; break;
            case 2: period = "3days"; defaultValue = 1; defaultGb = true; break;
            case 4: period = "week"; defaultValue = 2; defaultGb = true; break;
            default: period = "month"; defaultValue = 7; defaultGb = true; break;
        }
        SharedPreferences prefs = AppPreferences.getSettings(context);
        long quantity = prefs.getInt("pref_key_traffic_limit_" + period + "_value", defaultValue);
        boolean gb = prefs.getBoolean("pref_key_traffic_limit_" + period + "_unit", defaultGb);
        return quantity * 1024L * 1024L * (gb ? 1024L : 1L);
    }
}
