/*
 * Shows the settings screen: it applies the theme from ThemeHelper and puts a new SettingsFragment
 * in place of the whole content area.
 */
package com.synodor.app.trafficmonitor.setting;

import android.app.Activity;
import android.os.Bundle;

import b2.ThemeHelper;

import y1.SettingsFragment;

public class SettingActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The theme is set before super.onCreate so the window is built with it.
        setTheme(ThemeHelper.getSettingTheme(this));
        super.onCreate(savedInstanceState);
        SettingsFragment settingsFragment = new SettingsFragment();
        getFragmentManager().beginTransaction()
                .replace(android.R.id.content, settingsFragment)
                .commit();
    }
}
