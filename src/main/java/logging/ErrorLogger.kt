package logging

import android.util.Log

/** Records errors that the app catches and carries on from, in the system log. */
object ErrorLogger {

    @JvmStatic
    fun log(e: Throwable) {
        Log.e("ErrorLogger", e.toString(), e)
    }
}
