package util

import android.content.Context
import updater.TrafficViewUpdater

/** Refreshes what the app shows outside its screens after the data or the purchases changed. */
object UiRefresher {
    @JvmStatic
    fun refresh(context: Context) {
        TrafficViewUpdater.update(context)
    }
}
