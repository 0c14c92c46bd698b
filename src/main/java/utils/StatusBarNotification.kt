package utils

import android.content.Context

/** Shows or removes the status-bar traffic display after its settings change. */
object StatusBarNotification {

    fun update(context: Context) {
        if (SettingsRepository.isStatusBarShown(context)) {
            show(context)
        } else {
            hide(context)
        }
    }

    fun show(context: Context) {
    }

    fun hide(context: Context) {
    }
}
