package com.fb

import android.app.Activity
import util.PrefsProvider

/** Records when the app's main screen was first opened ("first_open_time" in the state store). */
object FirstResumeState {
    @JvmStatic
    fun process(activity: Activity) {
        val prefs = PrefsProvider.statePrefs(activity)
        if (!prefs.contains("first_open_time")) {
            prefs.edit().putLong("first_open_time", System.currentTimeMillis()).apply()
        }
    }
}
