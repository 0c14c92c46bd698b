/*
 * Shows the privacy policy as rendered markdown on a Compose screen with a close button in the top
 * bar. onCreate passes the dark-theme flag from ThemeViewModel into AppTheme. Inside it, a
 * Scaffold places TopBarCompose above Screen, and Screen wraps MarkdownCompose. MarkdownCompose
 * embeds a classic TextView through AndroidView: createTextView builds it with theme colors, and
 * renderMarkdown fills it from a language-specific asset via Markwon. onResume refreshes the same
 * activity-scoped ThemeViewModel, and the close icon plays a click and finishes the activity.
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
import androidx.compose.material.icons.filled.Close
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
 * TermsOfUseActivityCompose has the same structure; only the asset names, title, navigation icon
 * and analytics event differ.
 */
class PrivacyPolicyActivityCompose : ComponentActivity() {

    /**
     * Body of the screen: a column with 16dp padding and vertical scrolling that hosts a classic
     * TextView.
     */
    @Composable
    private fun MarkdownCompose() {
        // Captured during composition for the update lambda, which opens the asset with it; the
        // factory gets its own context argument instead.
        val context = LocalContext.current

        // Theme colors are turned into ARGB ints because the classic TextView takes Int colors,
        // not Compose Color values.
        val onBackground = MaterialTheme.colorScheme.onBackground.toArgb()
        val surface = MaterialTheme.colorScheme.surface.toArgb()

        // Padding comes before verticalScroll, so the 16dp margin sits outside the scrolling
        // region and does not scroll away with the text.
        Column(modifier = Modifier.padding(16.dp).verticalScroll(rememberScrollState())) {
            // The factory runs once to create the TextView; update runs after it and again
            // whenever Compose re-applies the view, each time reading the asset and setting the
            // markdown anew.
            AndroidView(
                factory = { factoryContext -> createTextView(onBackground, surface, factoryContext) },
                modifier = Modifier.background(MaterialTheme.colorScheme.background),
                update = { textView -> renderMarkdown(context, textView) }
            )
        }
    }

    /**
     * The modifier carries the Scaffold padding down to the Surface behind the markdown body.
     */
    @Composable
    private fun Screen(modifier: Modifier) {
        Surface(modifier = modifier) {
            MarkdownCompose()
        }
    }

    /**
     * TopAppBar is an experimental Material 3 API, so it needs this opt-in.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun TopBarCompose() {
        // The view is read here during composition because the onClick lambda runs outside
        // composition, where CompositionLocals cannot be read.
        val localView = LocalView.current

        TopAppBar(
            title = { Text(stringResource(R.string.title_privacy_policy)) },
            navigationIcon = {
                IconButton(onClick = { onCloseClick(localView, this@PrivacyPolicyActivityCompose) }) {
                    // With a null content description, the close icon has no spoken label of its
                    // own.
                    Icon(Icons.Filled.Close, contentDescription = null)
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
        // The theme receives the current dark-theme value collected as state. When that value
        // changes, the tree under it recomposes.
        setContent {
            // Each ViewModelProvider(this) lookup returns the same activity-scoped instance that
            // onResume refreshes; collectAsState re-reads the flag on every emission.
            val darkTheme = ViewModelProvider(this)[ThemeViewModel::class.java].darkTheme.collectAsState().value
            AppTheme(darkTheme, false) {
                // Scaffold body: the top bar fills the top bar slot and the screen fills the
                // content slot. The scaffold padding is applied so the markdown does not start
                // underneath the top bar.
                Scaffold(topBar = { TopBarCompose() }) { paddingValues ->
                    Screen(Modifier.padding(paddingValues))
                }
            }
        }
        // Logged after setContent each time onCreate runs, with no event parameters.
        AnalyticsHelper.logEvent(FirebaseAnalytics.getInstance(this), "activity_open_privacy_policy", null)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onCreate, so the theme view model is
        // refreshed whenever the screen comes back to the foreground.
        ViewModelProvider(this)[ThemeViewModel::class.java].refresh(this)
    }

    // Starts the privacy policy screen.
    class Launcher {
        fun start(context: Context) {
            // A plain explicit intent with no extras or flags.
            context.startActivity(Intent(context, PrivacyPolicyActivityCompose::class.java))
        }
    }

    companion object {
        @JvmField
        val launcher = Launcher()

        private fun createTextView(onBackground: Int, surface: Int, factoryContext: Context): TextView {
            // Only the colors are set here; the text and its formatting arrive later from
            // renderMarkdown in the AndroidView update step.
            val textView = TextView(factoryContext)
            textView.setTextColor(onBackground)
            textView.setBackgroundColor(surface)
            return textView
        }

        // Loads the privacy policy asset for the current language and renders it as markdown.
        private fun renderMarkdown(context: Context, textView: TextView) {
            // A Japanese locale gets privacy_policy_ja.md; every other locale falls back to the
            // English file.
            val assetName = if (LocaleHelper.isJapanese()) "privacy_policy_ja.md" else "privacy_policy_en.md"
            val markdownText = AssetReader.readAsset(context, assetName)
            // A new Markwon instance is built on each call, from the TextView's own context.
            val markwon = Markwon.create(textView.context)
            markwon.setMarkdown(textView, markdownText)
        }

        /**
         * The click sound plays before finish so the press is heard even as the screen closes.
         */
        private fun onCloseClick(view: View, privacyPolicyActivityCompose: PrivacyPolicyActivityCompose) {
            view.playSoundEffect(SoundEffectConstants.CLICK)
            privacyPolicyActivityCompose.finish()
        }
    }
}
