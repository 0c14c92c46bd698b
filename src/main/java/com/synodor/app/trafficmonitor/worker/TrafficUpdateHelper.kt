/*
 * Schedules a wake-up alarm shortly before midnight that starts a traffic-recording service,
 * records traffic on the IO dispatcher, and refreshes the widget and then the status bar
 * notification. Each refresh phase writes trace, step, detail and elapsed time into TrafficLogger
 * before logging its event, so those setters must run before each logEvent call. The status bar
 * phase runs even when the widget phase fails or times out, and is skipped only when the calling
 * coroutine is cancelled. Failures are sent to ErrorReporter instead of being thrown, while
 * cancellation is always rethrown.
 */
package com.synodor.app.trafficmonitor.worker

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import java.util.Calendar
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import unnamed.TrafficLogger
import unnamed.ErrorReporter
import unnamed.ExactAlarmSupport
import unnamed.LogParam
import unnamed.StatusBarNotifyJob
import unnamed.StatusBarNotifySkipped
import unnamed.StatusBarNotifySuccess
import com.synodor.app.trafficmonitor.widget.TrafficMonitorWidgetProvider
import record.TrafficRecorder

object TrafficUpdateHelper {

    @JvmStatic
    fun scheduleDateChangeAlarm(context: Context) {
        // The request code is fixed at 0 and FLAG_UPDATE_CURRENT is set, so every call yields the
        // same PendingIntent and the new alarm replaces any earlier one. FLAG_IMMUTABLE is
        // required when targeting Android 12 and later.
        val pendingIntent = PendingIntent.getService(
            context,
            0,
            Intent(
                context,
                TrafficRecordWorker.BeforeDateChangeTrafficRecordService::class.java
            ),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // Fire at 23:59:50, shortly before the date changes
        val calendarInstance = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 50)
            set(Calendar.MILLISECOND, 0)
        }
        // If the target time has already passed, the alarm moves to the next day so it does not
        // fire at once. For example, a call at 23:59:55 on the 5th targets 23:59:50 on the 6th.
        if (calendarInstance.timeInMillis <= System.currentTimeMillis()) {
            calendarInstance.add(Calendar.DAY_OF_MONTH, 1)
        }
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // From Android 12, exact alarms depend on a permission that the user can revoke, so the
        // code checks it first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ExactAlarmSupport.canScheduleExactAlarms(alarmManager)) {
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    calendarInstance.timeInMillis,
                    pendingIntent
                )
            } else {
                // This is the inexact fallback, so delivery can be delayed and may land after the
                // date has already changed.
                alarmManager.setAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    calendarInstance.timeInMillis,
                    pendingIntent
                )
            }
        } else {
            // Before Android 12, exact alarms need no runtime check.
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                calendarInstance.timeInMillis,
                pendingIntent
            )
        }
    }

    suspend fun refreshTrafficData(context: Context) {
        try {
            // Cancellation is rethrown so the caller's job stops. Any other failure is only
            // reported, and the caller carries on.
            withContext(Dispatchers.IO) { TrafficRecorder.record(context) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ErrorReporter.logException(e)
        }
    }

    suspend fun updateWidgetAndStatusBar(context: Context) {
        // elapsedRealtime is monotonic, so the measured durations are not affected by wall-clock
        // changes.
        val widgetStartedAt = SystemClock.elapsedRealtime()
        try {
            TrafficLogger.setTrace("widget_update")
            TrafficLogger.setStep("start")
            TrafficLogger.setDetail("start")
            TrafficLogger.logEvent("widget_update_start")
            // A timeout throws TimeoutCancellationException, which is a subclass of
            // CancellationException. For that reason its catch must come before the generic
            // CancellationException clause.
            withTimeout(3000L) {
                TrafficMonitorWidgetProvider.updateAll(context)
            }
            val elapsedMs = SystemClock.elapsedRealtime() - widgetStartedAt
            TrafficLogger.setElapsedMs(elapsedMs)
            TrafficLogger.setDetail("success")
            TrafficLogger.setStep("complete")
            TrafficLogger.logEvent("widget_update_done", LogParam("elapsed_ms", elapsedMs.toString()))
        } catch (e: TimeoutCancellationException) {
            // Rethrows if the calling coroutine itself was cancelled
            coroutineContext.ensureActive()
            // Once the caller is confirmed active, the timeout is treated as non-fatal, and
            // execution continues to the status bar phase.
            val elapsedMs = SystemClock.elapsedRealtime() - widgetStartedAt
            TrafficLogger.setElapsedMs(elapsedMs)
            TrafficLogger.setDetail("timeout")
            TrafficLogger.setStep("timeout")
            TrafficLogger.logEvent("widget_update_timeout", LogParam("elapsed_ms", elapsedMs.toString()))
            ErrorReporter.logException(Exception("Widget update timed out", e))
        } catch (e: CancellationException) {
            // This is real cancellation of the caller: it is logged and rethrown, so the status
            // bar phase never runs.
            val elapsedMs = SystemClock.elapsedRealtime() - widgetStartedAt
            TrafficLogger.setElapsedMs(elapsedMs)
            TrafficLogger.setDetail("cancelled")
            TrafficLogger.setStep("cancelled")
            TrafficLogger.logEvent("widget_update_cancelled", LogParam("elapsed_ms", elapsedMs.toString()))
            throw e
        } catch (e: Exception) {
            // The exception's class name goes into both the detail and the event params. The error
            // is then swallowed so the status bar phase still runs.
            val elapsedMs = SystemClock.elapsedRealtime() - widgetStartedAt
            TrafficLogger.setElapsedMs(elapsedMs)
            TrafficLogger.setDetail("error_${e.javaClass.simpleName}")
            TrafficLogger.setStep("error")
            TrafficLogger.logEvent(
                "widget_update_error",
                LogParam("elapsed_ms", elapsedMs.toString()),
                LogParam("error", e.javaClass.simpleName)
            )
            ErrorReporter.logException(e)
        }

        // A fresh start time keeps this phase's elapsed_ms separate from the widget phase.
        val statusBarStartedAt = SystemClock.elapsedRealtime()
        try {
            TrafficLogger.setTrace("status_bar_notify")
            TrafficLogger.setStep("start")
            TrafficLogger.setDetail("start")
            TrafficLogger.logEvent("status_bar_notify_start")
            val result =
                withContext(Dispatchers.IO) { StatusBarNotifyJob(context).execute() }
            val elapsedMs = SystemClock.elapsedRealtime() - statusBarStartedAt
            // The job's result is mapped to a tag, which is recorded both as the logger detail and
            // as the result param.
            val resultTag =
                when (result) {
                    StatusBarNotifySuccess -> "success"
                    StatusBarNotifySkipped -> "skipped"
                }
            TrafficLogger.setElapsedMs(elapsedMs)
            TrafficLogger.setDetail(resultTag)
            TrafficLogger.setStep("complete")
            TrafficLogger.logEvent(
                "status_bar_notify_done",
                LogParam("elapsed_ms", elapsedMs.toString()),
                LogParam("result", resultTag)
            )
        } catch (e: CancellationException) {
            // There is no timeout here, so any CancellationException comes from the caller being
            // cancelled; it is logged and rethrown.
            val elapsedMs = SystemClock.elapsedRealtime() - statusBarStartedAt
            TrafficLogger.setElapsedMs(elapsedMs)
            TrafficLogger.setDetail("cancelled")
            TrafficLogger.setStep("cancelled")
            TrafficLogger.logEvent("status_bar_notify_cancelled", LogParam("elapsed_ms", elapsedMs.toString()))
            throw e
        } catch (e: Exception) {
            // Other errors are reported and swallowed, so the function returns normally.
            val elapsedMs = SystemClock.elapsedRealtime() - statusBarStartedAt
            TrafficLogger.setElapsedMs(elapsedMs)
            TrafficLogger.setDetail("error_${e.javaClass.simpleName}")
            TrafficLogger.setStep("error")
            TrafficLogger.logEvent(
                "status_bar_notify_error",
                LogParam("elapsed_ms", elapsedMs.toString()),
                LogParam("error", e.javaClass.simpleName)
            )
            ErrorReporter.logException(e)
        }
    }
}
