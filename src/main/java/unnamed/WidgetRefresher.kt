/*
 * Refreshes both widget kinds through a shared WidgetRefreshRace and records the run in Analytics.
 * It writes start markers, then the outcome's own event, a timeout, a cancellation or an error,
 * each with elapsed time from the monotonic clock. Timeout and cancellation are logged and then
 * rethrown. Any other Exception is logged, reported to ErrorReporter and swallowed, so refresh
 * returns normally.
 */
package unnamed

import android.content.Context
import android.os.SystemClock

import java.util.concurrent.CancellationException

object WidgetRefresher {
    /**
     * One race object serves every refresh call, because WidgetRefresher is a singleton.
     */
    private val timeoutRace = WidgetRefreshRace(2)

    suspend fun refresh(context: Context) {
        val appContext = context.applicationContext
        val startTime = SystemClock.elapsedRealtime()
        Analytics.setOperation("widget_refresh")
        Analytics.setStatus("start")
        Analytics.setDetail("start")
        Analytics.logEvent("widget_refresh_start")
        try {
            val outcome =
                timeoutRace.race(
                    { appContext.updateAllTrafficMonitorWidgets() },
                    { appContext.updateAllNetworkSpeedWidgets() },
                )
            val elapsedMs = SystemClock.elapsedRealtime() - startTime
            val event = outcome.toEvent()
            logRefresh(event.status, event.result, elapsedMs)
            Analytics.logEvent(
                event.name,
                "elapsed_ms" to elapsedMs.toString(),
                "result" to event.result,
            )
        } catch (e: RefreshTimeoutException) {
            val elapsedMs = SystemClock.elapsedRealtime() - startTime
            logRefresh("timeout", "timeout", elapsedMs)
            Analytics.logEvent("widget_refresh_timeout", "elapsed_ms" to elapsedMs.toString())
            throw e
        } catch (e: CancellationException) {
            val elapsedMs = SystemClock.elapsedRealtime() - startTime
            logRefresh("cancelled", "cancelled", elapsedMs)
            Analytics.logEvent("widget_refresh_cancelled", "elapsed_ms" to elapsedMs.toString())
            throw e
        } catch (e: Exception) {
            val elapsedMs = SystemClock.elapsedRealtime() - startTime
            // The detail label embeds the exception's simple class name, such as
            // error_IOException.
            logRefresh("error", "error_${e::class.java.simpleName}", elapsedMs)
            Analytics.logEvent(
                "widget_refresh_error",
                "elapsed_ms" to elapsedMs.toString(),
                "error" to e::class.java.simpleName,
            )
            ErrorReporter.logException(Exception("Widget refresh failed", e))
        }
    }

    /**
     * Overwrites the operation, status and detail set at the start and adds the elapsed time, so
     * these fields describe the latest outcome.
     */
    private fun logRefresh(
            eventLabel: String,
            detailLabel: String,
            elapsedMs: Long,
    ) {
        Analytics.setOperation("widget_refresh")
        Analytics.setElapsedMs(elapsedMs)
        Analytics.setStatus(eventLabel)
        Analytics.setDetail(detailLabel)
    }

}
