package util

import android.app.Activity
import android.content.Context

/** Apps the user hid from the app list ("pref_key_hidden_apps"; reset from the settings screen). */
object AppControlUtils {
    const val KEY_HIDDEN_APPS = "pref_key_hidden_apps"

    @JvmStatic
    fun hideApp(activity: Activity?, processName: String) {
        if (activity == null) return
        val prefs = PrefsProvider.getPreferences(activity)
        val hidden = HashSet(prefs.getStringSet(KEY_HIDDEN_APPS, emptySet()) ?: emptySet())
        hidden.add(processName)
        prefs.edit().putStringSet(KEY_HIDDEN_APPS, hidden).apply()
    }

    /** Shows every hidden app in the app list again (the settings screen's reset). */
    @JvmStatic
    fun resetHiddenApps(context: Context) {
        PrefsProvider.getPreferences(context).edit().remove(KEY_HIDDEN_APPS).apply()
    }
}
