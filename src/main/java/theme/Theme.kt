package theme

import android.app.Activity
import android.content.Context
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

/** Applies the stored theme (util.ThemeHelper's style) to [context]'s window theme. */
fun applyCurrentTheme(context: Context) {
    context.setTheme(ThemeHelper.getThemeResId(context))
}
