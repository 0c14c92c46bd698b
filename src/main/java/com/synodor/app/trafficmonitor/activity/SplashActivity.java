/*
 * Entry screen that always opens MainActivity and finishes, on every path. When terms are accepted
 * and the app-settings, usage and fine-location checks all pass, it first seeds a
 * "last_interstitial_show_time" preference if none is stored.
 */
package com.synodor.app.trafficmonitor.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import util.PermissionHelper;
import util.PrefsProvider;

public final class SplashActivity extends AppCompatActivity {

    public static final Companion Companion = new Companion();

    /**
     * Created on the thread that builds the activity. navigateToMain removes any pending post of
     * navigateRunnable from it.
     */
    private final Handler handler = new Handler();

    private final Runnable navigateRunnable = () -> navigateToMain();

    private void navigateToMain() {
        handler.removeCallbacks(navigateRunnable);
        MainActivity.Companion.start(this);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Users who have not accepted the terms skip the permission checks entirely.
        if (!PrefsProvider.INSTANCE.hasAcceptedTerms(this)) {
            navigateToMain();
            return;
        }

        PermissionHelper permissionHelper = PermissionHelper.INSTANCE;
        boolean allPermissionsGranted = permissionHelper.hasAppSettingsAccess(this)
                && permissionHelper.hasUsageAccess(this)
                && permissionHelper.hasFineLocation(this);

        if (allPermissionsGranted) {
            SharedPreferences prefs = PrefsProvider.getPreferences(this);
            if (!prefs.contains("last_interstitial_show_time")) {
                // Seed is 12 hours before now: 60 × 60 × 1000 × 12 = 43,200,000 ms earlier. commit
                // writes synchronously, and a value already stored is never overwritten.
                prefs.edit().putLong("last_interstitial_show_time",
                        System.currentTimeMillis() - 60L * 60L * 1000L * 12).commit();
            }
            prefs.getLong("last_interstitial_show_time", 0L);
            System.currentTimeMillis();

            navigateToMain();
        } else {
            navigateToMain();
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
