package util

import android.app.Activity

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
}
