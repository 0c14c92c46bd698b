package util

import android.content.Context
import com.synodor.app.trafficmonitor.util.AppPreferences

/** Forgets when each limit warning was last shown, so that the warnings can come again. */
object FlagResetter {

    fun reset(context: Context) {
        AppPreferences.getLimitPrefs(context).edit().clear().apply()
    }
}
