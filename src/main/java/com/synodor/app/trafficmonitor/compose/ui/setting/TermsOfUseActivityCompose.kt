/*
 * Shows the terms of use as rendered markdown under a top bar with a back arrow. onCreate collects
 * the dark-theme flag from the activity-scoped ThemeViewModel into AppTheme. A Scaffold then
 * places topBar above screen, and screen wraps termsMarkdown. termsMarkdown hosts a TextView
 * through AndroidView: createTextView builds it with theme colors, and renderMarkdown loads the
 * English or Japanese asset and renders it with Markwon. onResume refreshes the theme view model,
 * and the back icon plays a click before finishing the activity.
 */
package com.synodor.app.trafficmonitor.compose.ui.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.SoundEffectConstants
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.ViewModelProvider
import com.synodor.app.trafficmonitor.R
import com.google.firebase.analytics.FirebaseAnalytics
import io.noties.markwon.Markwon
import theme.AppTheme
import util.AnalyticsHelper
import util.AssetReader
import util.LocaleHelper
import viewmodel.ThemeViewModel

/**
 * Mirrors PrivacyPolicyActivityCompose except for the asset names, the title, the navigation icon
 * and the analytics event name.
 */
class TermsOfUseActivityCompose : ComponentActivity() {

    /**
     * Holds no state; start opens this activity with a plain explicit intent from whatever context
     * the caller passes.
     */
    class Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, TermsOfUseActivityCompose::class.java))
        }
    }

    /**
     * The Surface supplies the theme surface behind the markdown body, and the modifier carries
     * the Scaffold padding.
     */
    @Composable
    private fun screen(modifier: Modifier) {
        Surface(modifier = modifier) {
            termsMarkdown()
        }
    }

    @Composable
    private fun termsMarkdown() {
        // Read during composition for the update lambda, which loads the asset with it.
        val context = LocalContext.current
        // Colors become ARGB ints because the TextView cannot take Compose Color values.
        val textColor = MaterialTheme.colorScheme.onBackground.toArgb()
        val backgroundColor = MaterialTheme.colorScheme.surface.toArgb()
        // Vertically scrolling column that hosts the markdown view
        Column(modifier = Modifier.padding(16.dp).verticalScroll(rememberScrollState())) {
            // The factory builds the TextView once; update then reads the asset and renders the
            // markdown into it, and does so again whenever Compose re-applies the view.
            AndroidView(
                factory = { factoryContext -> createTextView(textColor, backgroundColor, factoryContext) },
                modifier = Modifier.background(MaterialTheme.colorScheme.background),
                update = { view -> renderMarkdown(context, view) }
            )
        }
    }

    /**
     * Top bar with the title and a back icon. Bar colours come from the
     * current theme.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun topBar() {
        // Captured here because the onClick lambda runs outside composition and cannot read
        // LocalView itself.
        val view = LocalView.current
        TopAppBar(
            title = { Text(stringResource(R.string.title_terms_of_use)) },
            navigationIcon = {
                IconButton(onClick = { onBackClicked(view, this@TermsOfUseActivityCompose) }) {
                    // The AutoMirrored arrow flips direction in right-to-left layouts.
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = MaterialTheme.colorScheme.primary,
                navigationIconContentColor = MaterialTheme.colorScheme.onPrimary,
                titleContentColor = MaterialTheme.colorScheme.onPrimary
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Each ViewModelProvider(this) lookup returns the same activity-scoped instance that
            // onResume refreshes, and collectAsState recomposes the theme on each new value.
            val darkTheme = ViewModelProvider(this)[ThemeViewModel::class.java].darkTheme.collectAsState().value
            // Theme content with two slots: the top bar comes from topBar and the body from screen.
            AppTheme(darkTheme, false) {
                Scaffold(topBar = { topBar() }) { paddingValues ->
                    screen(Modifier.padding(paddingValues))
                }
            }
        }
        // Sends one analytics event, with no parameters, each time onCreate runs.
        AnalyticsHelper.logEvent(FirebaseAnalytics.getInstance(this), "activity_open_terms_of_use", null)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, the first one included, so the theme state is refreshed whenever
        // the screen returns.
        ViewModelProvider(this)[ThemeViewModel::class.java].refresh(this)
    }

    companion object {
        @JvmField
        val launcher = Launcher()

        /**
         * Sets colors only; the content arrives from renderMarkdown in the AndroidView update
         * step.
         */
        private fun createTextView(textColor: Int, backgroundColor: Int, factoryContext: Context): TextView {
            val textView = TextView(factoryContext)
            textView.setTextColor(textColor)
            textView.setBackgroundColor(backgroundColor)
            return textView
        }

        private fun renderMarkdown(context: Context, textView: TextView) {
            // English is the default; the Japanese asset replaces it only when
            // LocaleHelper.isJapanese() returns true.
            var assetName = "terms_of_use_en.md"
            if (LocaleHelper.isJapanese()) {
                assetName = "terms_of_use_ja.md"
            }
            val markdown = AssetReader.readAsset(context, assetName)
            // A new Markwon renderer is built on every render, from the TextView's own context.
            val renderer = Markwon.create(textView.context)
            renderer.setMarkdown(textView, markdown)
        }

        /**
         * The click sound is requested before finish() closes this activity.
         */
        private fun onBackClicked(view: View, termsOfUseActivityCompose: TermsOfUseActivityCompose) {
            view.playSoundEffect(SoundEffectConstants.CLICK)
            termsOfUseActivityCompose.finish()
        }
    }
}
