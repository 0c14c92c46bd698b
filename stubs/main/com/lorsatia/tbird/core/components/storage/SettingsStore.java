// Stand-in for the data-collection SDK's own storage (outside code that can't be had): one private
// SharedPreferences file.
package com.lorsatia.tbird.core.components.storage;

import android.content.Context;
import android.content.SharedPreferences;

public final class SettingsStore {
    private SettingsStore() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("tbird_sdk", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
