package com.synodor.app.trafficmonitor.preference;

import android.content.Context;
import android.content.SharedPreferences;

import util.PrefsProvider;

/**
 * Reads the settings store. Opening it throws IllegalStateException while the store cannot be
 * read (credential-encrypted storage before the user unlocks the device); callers then ask for
 * the values by broadcast instead.
 */
public class PreferenceReader {

    private final SharedPreferences preferences;

    public PreferenceReader(Context context) {
        preferences = PrefsProvider.getPreferences(context);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public float getFloat(String key, float defValue) {
        return preferences.getFloat(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }
}
