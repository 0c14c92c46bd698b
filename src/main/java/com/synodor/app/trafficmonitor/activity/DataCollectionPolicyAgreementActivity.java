/*
 * Records the user's choice on the data-collection policy and starts or stops the TweetyBird SDK
 * to match it. onCreate applies the theme, inflates the layout, sets the toolbar title, wires four
 * buttons and registers an SDK callback that enables the allow and disallow buttons. The two
 * policy buttons open the privacy and terms screens. Allow and disallow each store the consent
 * flag, log an event, bring the SDK to the matching running state and close the screen.
 */
package com.synodor.app.trafficmonitor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.lang.ref.WeakReference;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import util.AnalyticsHelper;
import util.PrefsProvider;
import util.ThemeHelper;

import com.synodor.app.trafficmonitor.R;
import com.lorsatia.tbird.sdk.TweetyBird;

/**
 * Activity displaying the data collection policy agreement.
 */
public final class DataCollectionPolicyAgreementActivity extends AppCompatActivity {

    private r1.ActivityDataCollectionPolicyAgreementBinding binding;

    public static final Companion companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final void start(Context context) {
            Intent intent = new Intent(context, DataCollectionPolicyAgreementActivity.class);
            context.startActivity(intent);
        }
    }

    private static void onPrivacyPolicyClick(DataCollectionPolicyAgreementActivity activity, View v) {
        PrivacyPolicyActivity.start(activity);
    }

    private static void onTermsOfUseClick(DataCollectionPolicyAgreementActivity activity, View v) {
        TermsOfUseActivity.start(activity);
    }

    /**
     * The isStarted check means that allowing again while the SDK already runs does not start it a
     * second time.
     */
    private static void onAllowClick(DataCollectionPolicyAgreementActivity activity, View v) {
        PrefsProvider.setDataCollectionConsent(activity, true);

        AnalyticsHelper.sendEvent(activity, "data_collection_allow", null);

        if (!TweetyBird.isStarted(activity)) {
            TweetyBird.start(activity);
        }

        activity.finish();
    }

    /**
     * Mirrors the allow path: consent is saved as false, and the SDK is stopped only if it is
     * running.
     */
    private static void onDontAllowClick(DataCollectionPolicyAgreementActivity activity, View v) {
        PrefsProvider.setDataCollectionConsent(activity, false);

        AnalyticsHelper.sendEvent(activity, "data_collection_dont_allow", null);

        if (TweetyBird.isStarted(activity)) {
            TweetyBird.stop(activity);
        }

        activity.finish();
    }

    /**
     * Called from the SDK callback, and the only shown code that enables these two buttons.
     */
    private static void enableButtonsCallback(DataCollectionPolicyAgreementActivity activity) {
        activity.binding.disallowButton.setEnabled(true);
        activity.binding.allowButton.setEnabled(true);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.data_collection_policy_agree_title);
        }
    }

    private void setupClickListeners() {
        binding.privacyPolicyButton.setOnClickListener(v -> onPrivacyPolicyClick(this, v));
        binding.termsOfUseButton.setOnClickListener(v -> onTermsOfUseClick(this, v));
        binding.disallowButton.setOnClickListener(v -> onDontAllowClick(this, v));
        binding.allowButton.setOnClickListener(v -> onAllowClick(this, v));
    }

    private void registerCallback() {
        // Registered on every onCreate, so a recreated activity registers again.
        // The callback holds the activity weakly so a destroyed instance is not kept alive.
        WeakReference<DataCollectionPolicyAgreementActivity> ref = new WeakReference<>(this);
        TweetyBird.registerTweetyBirdCallback(() -> {
            DataCollectionPolicyAgreementActivity activity = ref.get();
            // A destroyed instance can stay reachable until it is collected, so isDestroyed is
            // checked as well to keep the callback off a dead activity's views.
            if (activity != null && !activity.isDestroyed()) {
                enableButtonsCallback(activity);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so that it is in effect when the base class
        // sets up the window.
        setTheme(ThemeHelper.getTheme(this));
        super.onCreate(savedInstanceState);
        binding = r1.ActivityDataCollectionPolicyAgreementBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar();
        setupClickListeners();
        registerCallback();
    }
}
