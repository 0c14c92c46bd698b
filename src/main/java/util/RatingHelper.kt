package util

import android.content.Context

/** The in-app review prompt: shown once the main screen was resumed more than 30 times, until rated. */
object RatingHelper {
    private const val KEY_COUNT = "rate_count"
    private const val KEY_RATED = "rated"
    private const val KEY_PLUS_ONE_SHOWN = "plus_one_shown"

    @JvmStatic
    fun onResume(context: Context) {
        val prefs = PrefsProvider.statePrefs(context)
        prefs.edit().putInt(KEY_COUNT, prefs.getInt(KEY_COUNT, 0) + 1).apply()
    }

    @JvmStatic
    fun count(context: Context): Int = PrefsProvider.statePrefs(context).getInt(KEY_COUNT, 0)

    @JvmStatic
    fun isRated(context: Context): Boolean = PrefsProvider.statePrefs(context).getBoolean(KEY_RATED, false)

    @JvmStatic
    fun markShown(context: Context) {
        PrefsProvider.statePrefs(context).edit().putBoolean(KEY_RATED, true).apply()
    }

    /** The +1 dialog (rate/GooglePlusOneDialogActivity) was shown. */
    @JvmStatic
    fun markPlusOneDialogShown(context: Context) {
        PrefsProvider.statePrefs(context).edit().putBoolean(KEY_PLUS_ONE_SHOWN, true).apply()
    }
}
