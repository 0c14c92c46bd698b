/*
 * Settings screen with one switch that stores whether data collection is on and starts or stops
 * the SDK to match. onCreate loads the stored value into the switch before attaching its listener,
 * then registers an SDK callback that enables the switch. Each toggle writes the preference, logs
 * an analytics event, and calls start or stop only when the SDK's current state differs.
 */
package com.synodor.app.trafficmonitor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;

import java.lang.ref.WeakReference;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import util.AnalyticsHelper;
import util.PrefsProvider;
import util.ThemeHelper;

import com.synodor.app.trafficmonitor.R;
import com.lorsatia.tbird.sdk.TweetyBird;

import r1.PrivacyDataSettingBinding;

public final class PrivacyDataSettingActivity extends AppCompatActivity {

    /**
     * Single instance; the static start method delegates to it.
     */
    public static final Companion Companion = new Companion();

    private PrivacyDataSettingBinding binding;

    /**
     * データの収集設定画面を表示する
     *
     * @param context Context
     */
    public static void start(@NonNull final Context context) {
        Companion.start(context);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Title and up arrow are set on the action bar that setSupportActionBar installs from
            // binding.toolbar.
            actionBar.setTitle(R.string.data_collection_policy_setting_title);
        }
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void registerTweetyBirdCallback() {
        // When TweetyBird calls back, the switch is enabled. The callback holds this activity only
        // weakly and skips it once it is destroyed.
        final WeakReference<PrivacyDataSettingActivity> activityRef = new WeakReference<>(this);
        TweetyBird.registerTweetyBirdCallback(() -> {
            PrivacyDataSettingActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed()) {
                enableCollectionSwitch(activity);
            }
        });
    }

    private static void enableCollectionSwitch(final PrivacyDataSettingActivity activity) {
        // Only ever enables the switch; nothing in this class disables it.
        activity.binding.dataCollectionSwitch.setEnabled(true);
    }

    private void setupCollectionSwitch() {
        // The checked state is set before the listener is attached, so loading the stored value
        // does not write the preference, log an event, or start or stop the SDK.
        boolean enabled = PrefsProvider.INSTANCE.isDataCollectionEnabled(this);
        binding.dataCollectionSwitch.setChecked(enabled);
        binding.dataCollectionSwitch.setOnCheckedChangeListener(
                (compoundButton, isChecked) -> applyCollectionSwitch(this, compoundButton, isChecked));
    }

    private static void applyCollectionSwitch(final PrivacyDataSettingActivity activity, final CompoundButton compoundButton, final boolean isChecked) {
        // The preference is saved first on each toggle. The isStarted checks below mean repeated
        // toggles to the same state never call start twice or stop twice.
        PrefsProvider.INSTANCE.setDataCollectionEnabled(activity, isChecked);

        final AnalyticsHelper analytics = AnalyticsHelper.INSTANCE;
        if (isChecked) {
            // Event name depends on direction, with no extra parameters:
            // "data_collection_switch_on" for on, "data_collection_switch_off" for off.
            analytics.logEvent(activity, "data_collection_switch_on", null);
            if (!TweetyBird.isStarted(activity)) {
                TweetyBird.start(activity);
            }
        } else {
            analytics.logEvent(activity, "data_collection_switch_off", null);
            if (TweetyBird.isStarted(activity)) {
                TweetyBird.stop(activity);
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Closes the screen directly and returns false without calling the superclass.
        finish();
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies to everything the activity
        // inflates. The binding must exist before setupToolbar, setupCollectionSwitch and the
        // callback use it.
        setTheme(ThemeHelper.getThemeResId(this));
        super.onCreate(savedInstanceState);
        binding = PrivacyDataSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar();
        setupCollectionSwitch();
        registerTweetyBirdCallback();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * データの収集設定画面を表示する
         *
         * @param context Context
         */
        public void start(@NonNull final Context context) {
            Intent intent = new Intent(context, PrivacyDataSettingActivity.class);
            context.startActivity(intent);
        }
    }
}
