package logging

import android.util.Log

/** Logs errors the app recovers from. */
object ErrorLogger {
    private const val TAG = "TrafficMonitor"

    @JvmStatic
    fun log(e: Throwable) {
        Log.e(TAG, e.message, e)
    }
}
