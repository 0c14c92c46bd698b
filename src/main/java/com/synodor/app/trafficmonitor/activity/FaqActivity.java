/*
 * Shows the FAQ page in a WebView, choosing the Japanese or English page by locale, under a
 * toolbar whose up arrow closes the screen.
 */
package com.synodor.app.trafficmonitor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import util.LocaleHelper;
import util.ThemeHelper;

import com.synodor.app.trafficmonitor.R;

public final class FaqActivity extends AppCompatActivity {

    private r1.ActivityFaqBinding binding;

    public static final Companion companion = new Companion();

    /**
     * Each getSupportActionBar result is null-checked because it returns null when no action bar
     * is attached.
     */
    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar titleActionBar = getSupportActionBar();
        if (titleActionBar != null) {
            titleActionBar.setTitle(R.string.action_faq);
        }
    }

    private void loadFaqUrl() {
        // Japanese locales load the Japanese page, and every other locale gets the English one.
        String url = LocaleHelper.isJapanese()
                ? "https://help.example/DUM_ja_faq.html"
                : "https://help.example/DUM_en_faq.html";
        binding.webView.loadUrl(url);
    }

    /**
     * Up finishes this activity, which returns to the screen that launched it.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(ThemeHelper.getTheme(this));
        binding = r1.ActivityFaqBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar();
        loadFaqUrl();
    }

    /**
     * Static launcher holder, so callers use companion.start(context) to open the FAQ with a plain
     * Intent.
     */
    public static final class Companion {
        private Companion() {
        }

        public final void start(Context context) {
            Intent intent = new Intent(context, FaqActivity.class);
            context.startActivity(intent);
        }
    }
}
