package util

import android.content.Context
import com.synodor.app.trafficmonitor.R

/** Picks the app theme from the setting `pref_key_theme` ("default" or "dark"). */
object ThemeHelper {

    const val THEME_DEFAULT = "default"
    const val THEME_DARK = "dark"

    @JvmStatic
    fun currentTheme(context: Context): String =
        PrefsProvider.getPreferences(context).getString("pref_key_theme", THEME_DEFAULT) ?: THEME_DEFAULT

    @JvmStatic
    fun isDark(context: Context): Boolean = currentTheme(context) == THEME_DARK

    /** Screens that set their own Toolbar as the action bar. */
    @JvmStatic
    fun getThemeResId(context: Context): Int =
        if (isDark(context)) R.style.AppTheme_Dark else R.style.AppTheme

    @JvmStatic
    fun getTheme(context: Context): Int = getThemeResId(context)

    @JvmStatic
    fun getSetupTheme(context: Context): Int = getThemeResId(context)

    /** The settings screen, which keeps the window's action bar. */
    @JvmStatic
    fun getSettingTheme(context: Context): Int =
        if (isDark(context)) R.style.AppTheme_Setting_Dark else R.style.AppTheme_Setting
}
