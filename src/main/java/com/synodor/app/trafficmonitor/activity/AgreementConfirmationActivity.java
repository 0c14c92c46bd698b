/*
 * Asks the user to accept the terms and the privacy policy before the app can be used. onCreate
 * inflates the layout, logs a show event, builds a localized sentence whose two link phrases open
 * the terms and privacy screens, and wires the two buttons. Agreeing stores the agreement, logs it
 * and opens the main screen. Disagreeing only closes this screen and stores nothing. The analytics
 * instance is fetched in onCreate before the buttons are wired, so the agree handler always finds
 * it set.
 */
package com.synodor.app.trafficmonitor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import util.AnalyticsHelper;
import util.LocaleHelper;
import util.PrefsProvider;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AgreementConfirmationActivity extends Activity {
    private r1.AgreementConfirmationBinding binding;
    private FirebaseAnalytics analytics;

    public static final Companion companion = new Companion();

    /**
     * Finishes after launching the main screen so that Back from there does not return to this
     * prompt.
     */
    private static void onAgreeClick(AgreementConfirmationActivity activity, View v) {
        PrefsProvider.setTermsAgreed(activity);
        AnalyticsHelper.logEvent(activity.analytics, "terms_and_policy_agree", null);
        MainActivity.Companion.start(activity);
        activity.finish();
    }

    private static void onDisagreeClick(AgreementConfirmationActivity activity, View v) {
        activity.finish();
    }

    /**
     * Static launcher holder, so callers use companion.start(context) instead of building the
     * Intent themselves.
     */
    public static final class Companion {
        private Companion() {
        }

        public final void start(Context context) {
            Intent intent = new Intent(context, AgreementConfirmationActivity.class);
            context.startActivity(intent);
        }
    }

    private SpannableStringBuilder buildJapaneseText() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("このアプリを使うには");
        // Each link span runs from the length before its phrase is appended to the length after,
        // so it covers only that phrase. SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later at
        // either edge out of the link.
        int start = builder.length();
        builder.append("利用規約");
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                TermsOfUseActivity.start(AgreementConfirmationActivity.this);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.append("と");
        int start2 = builder.length();
        builder.append("プライバシーポリシー");
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyPolicyActivity.start(AgreementConfirmationActivity.this);
            }
        }, start2, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.append("への同意が必要です");
        return builder;
    }

    private SpannableStringBuilder buildEnglishText() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("To use this app, you agree to the ");
        // The lead-in is 34 characters long, so start is 34 and the 16-character phrase gets the
        // span from 34 to 50.
        int start = builder.length();
        builder.append("Terms of Service");
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                TermsOfUseActivity.start(AgreementConfirmationActivity.this);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.append(" and ");
        int start2 = builder.length();
        builder.append("Privacy Policy");
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyPolicyActivity.start(AgreementConfirmationActivity.this);
            }
        }, start2, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.append(".");
        return builder;
    }

    private void setupAgreementText() {
        // Japanese locales get the Japanese sentence, and every other locale falls back to
        // English.
        if (LocaleHelper.isJapanese()) {
            binding.agreementText.setText(buildJapaneseText());
        } else {
            binding.agreementText.setText(buildEnglishText());
        }
        // Without LinkMovementMethod the TextView does not dispatch taps to its ClickableSpans, so
        // both links would do nothing.
        binding.agreementText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setupButtons() {
        binding.agreeButton.setOnClickListener(v -> onAgreeClick(this, v));
        binding.disagreeButton.setOnClickListener(v -> onDisagreeClick(this, v));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = r1.AgreementConfirmationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        analytics = AnalyticsHelper.getInstance(this);
        AnalyticsHelper.logEvent(analytics, "terms_and_policy_show", null);
        setupAgreementText();
        setupButtons();
    }
}
