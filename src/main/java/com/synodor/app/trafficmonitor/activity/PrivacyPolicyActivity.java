/*
 * Shows the privacy policy as Markdown read from an app asset, picking the Japanese or English
 * file by locale, and logs an analytics event on open. onCreate inflates the layout, logs the
 * event, sets up a toolbar with a close icon, then renders the text.
 */
package com.synodor.app.trafficmonitor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import util.AnalyticsHelper;
import util.AssetReader;
import util.LocaleHelper;
import util.ThemeHelper;

import io.noties.markwon.Markwon;

import com.synodor.app.trafficmonitor.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import r1.PrivacyPolicyBinding;

public class PrivacyPolicyActivity extends AppCompatActivity {

    private PrivacyPolicyBinding binding;
    private FirebaseAnalytics analytics;

    private void showPolicyContent() {
        Markwon markdownViewer = Markwon.create(this);
        // Any locale other than Japanese gets the English file.
        final String fileName = LocaleHelper.isJapanese()
                ? "privacy_policy_ja.md" : "privacy_policy_en.md";
        String markdown = AssetReader.INSTANCE.readAsset(this, fileName);
        // Markwon parses the Markdown and sets the rendered text on policyText.
        markdownViewer.setMarkdown(binding.policyText, markdown);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);

        // setSupportActionBar just above installs the binding's toolbar, so the action bar is used
        // here without a null check.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // A close icon replaces the up arrow; pressing it calls onSupportNavigateUp, which
        // finishes the activity.
        actionBar.setHomeAsUpIndicator(R.drawable.ic_close);
        actionBar.setTitle(R.string.title_privacy_policy);
    }

    public static void start(final Context context) {
        Intent intent = new Intent(context, PrivacyPolicyActivity.class);
        context.startActivity(intent);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so the inflated views use it.
        setTheme(ThemeHelper.getThemeResId(this));
        super.onCreate(savedInstanceState);

        binding = PrivacyPolicyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        analytics = AnalyticsHelper.getFirebaseAnalytics(this);
        AnalyticsHelper.logAnalyticsEvent(analytics, "activity_open_privacy_policy", null);

        setupToolbar();
        showPolicyContent();
    }
}
