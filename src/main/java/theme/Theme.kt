package theme

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import util.ThemeHelper

/**
 * The Compose screens' theme: dark colors when [darkTheme]. Dynamic colors are not used.
 */
@Composable
fun AppTheme(darkTheme: Boolean, dynamicColor: Boolean = false, content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = if (darkTheme) darkColorScheme() else lightColorScheme(),
        content = content
    )
}

/** Whether the stored theme (`pref_key_theme`) is the dark one. */
suspend fun prepareTheme(activity: Activity): Boolean = ThemeHelper.isDark(activity)

/** Applies the stored theme to the app's night mode. */
fun applyCurrentTheme(context: Context) {
    AppCompatDelegate.setDefaultNightMode(
        if (ThemeHelper.isDark(context)) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
    )
}
