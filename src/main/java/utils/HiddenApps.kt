package utils

import android.content.Context
import util.PrefsProvider

/** The apps hidden from the app list, kept as a string set in the settings store. */
object HiddenApps {

    const val KEY = "pref_key_hidden_apps"

    fun reset(context: Context) {
        PrefsProvider.getPreferences(context).edit().remove(KEY).apply()
    }
}
