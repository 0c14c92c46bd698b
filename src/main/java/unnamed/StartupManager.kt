/*
 * Keeps the application context and runs startup work through v81.S on ti1.c. deleteDebugLog runs
 * two tasks there before it removes debug_log.txt.
 */
package unnamed

import android.content.Context

class StartupManager(
    context: Context,
) {
    val appContext: Context = context.applicationContext

    /**
     * Runs the startup task on the IO dispatcher.
     */
    suspend fun runStartupTasks() {
        v81.S(ti1.c, ContextTask(appContext, null, 12))
    }

    suspend fun deleteDebugLog() {
        v81.S(ti1.c, StartupTask(appContext, null))
        v81.S(ti1.c, ContextTask(appContext, null, 4))
        appContext.deleteFile("debug_log.txt")
    }

    companion object {
        @JvmStatic
        fun logStartupFailure(startupStep: StartupStep, e: Exception) =
            UsageUtils.reportException(Exception("Main startup failed at $startupStep", e))
    }
}
