package util

import android.content.Context
import utils.StatusBarNotification

/** Refreshes the status-bar traffic display after the data or the purchases changed. */
object UiRefresher {
    @JvmStatic
    fun refresh(context: Context) {
        StatusBarNotification.update(context)
    }
}
