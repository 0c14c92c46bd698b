/*
 * Builds and posts an ongoing status-bar notification showing how much traffic the chosen network
 * used in the chosen period, with the limit and a percentage when a mobile limit is set. execute
 * takes one settings snapshot, then checks in turn the enabled flag, the notification permission
 * and, for MOBILE or WIFI, usage-stats access. It then sums the period's traffic from stored
 * records, reads the mobile limit and formats the title, before posting notification id 2 on the
 * "traffic_info_status_bar" channel. Every expected stop returns StatusBarNotifySkipped, and other
 * exceptions are logged and rethrown. Each stage records an event, a trace step and elapsed time
 * through TrafficLogger and logcat.
 */
package unnamed

import android.Manifest
import android.app.AppOpsManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.synodor.app.trafficmonitor.R
import com.synodor.app.trafficmonitor.activity.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import np.NPFog
import util.NetworkTypes
import util.PeriodUtils
import util.PrefsProvider
import utils.PremiumUtils
import utils.SettingsRepository
import x1.DatabaseProvider

internal class StatusBarNotifyJob(private val appContext: Context) {
    /**
     * Returns StatusBarNotifySuccess only after the notification is posted. Every check that fails
     * returns StatusBarNotifySkipped before anything is shown.
     */
    suspend fun execute(): StatusBarNotifyResult {
        // elapsedRealtime is monotonic, so the timings are unaffected by wall-clock changes.
        val totalStartElapsedMs = SystemClock.elapsedRealtime()
        logEvent("status_bar_notify_state", "start")
        TrafficLogger.setTrace("status_bar_notify")
        TrafficLogger.setDetail("start")
        logMessage("status_bar_notify_start")
        try {
            logEvent("status_bar_notify_stage", "settings_loading")
            TrafficLogger.setTrace("status_bar_notify")
            TrafficLogger.setStep("settings_loading")
            val settingsStartElapsedMs = SystemClock.elapsedRealtime()
            // A single snapshot of the settings, so changes made while this run is in progress
            // apply only on the next run.
            val input = StatusBarConfig.load(appContext)
            val context = appContext
            logTiming(settingsStartElapsedMs, "status_bar_notify_timing_settings_loaded_ms=")
            // A disabled setting stops the run before any permission or database work.
            if (!input.enabled) {
                logOutcome("skip_show_off")
                logTiming(totalStartElapsedMs, "status_bar_notify_timing_total_ms=")
                return StatusBarNotifySkipped
            }
            // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip
            // this check.
            if (requiresNotificationPermission() &&
                ContextCompat.checkSelfPermission(appContext, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
            ) {
                logOutcome("skip_notification_permission")
                logTiming(totalStartElapsedMs, "status_bar_notify_timing_total_ms=")
                return StatusBarNotifySkipped
            }
            // The purchase check runs on the IO dispatcher, off the caller's thread.
            val hasPurchased = withContext(kotlinx.coroutines.Dispatchers.IO) {
                PremiumUtils.isFeePaid(context)
            }
            // The components are periodType, network and unit in that order. Without a purchase,
            // the stored choices are ignored and the display falls back to period 0, network
            // "MOBILE" and MB.
            val mode = if (hasPurchased) input.component2() else 0
            val unit = if (hasPurchased) input.component3() else "MOBILE"
            val isGb = hasPurchased && input.component4() == DataUnit.Gb
            // Only these two network names need usage-stats access; any other name goes straight
            // to loading.
            val isUsageBasedUnit = unit == "MOBILE" || unit == "WIFI"
            if (isUsageBasedUnit) {
                val appOpsManager = appContext.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                val usageStatsMode = appOpsManager.checkOpNoThrow(
                    AppOpsManager.OPSTR_GET_USAGE_STATS,
                    Process.myUid(),
                    appContext.packageName
                )
                // MODE_DEFAULT means the app op was never set explicitly, so the manifest
                // permission decides. Otherwise only MODE_ALLOWED grants access, and modes such as
                // MODE_IGNORED or MODE_ERRORED deny it.
                val hasUsagePermission = if (usageStatsMode == AppOpsManager.MODE_DEFAULT) {
                    appContext.checkPermission(
                        Manifest.permission.PACKAGE_USAGE_STATS,
                        Process.myPid(),
                        Process.myUid()
                    ) == PackageManager.PERMISSION_GRANTED
                } else {
                    usageStatsMode == AppOpsManager.MODE_ALLOWED
                }
                if (!hasUsagePermission) {
                    logEvent("status_bar_notify_state", "skip_usage_stats_permission")
                    TrafficLogger.setTrace("status_bar_notify")
                    TrafficLogger.setDetail("skip_usage_stats_permission")
                    logMessage("status_bar_notify_skip_usage_stats_permission")
                    val totalElapsedMs = SystemClock.elapsedRealtime() - totalStartElapsedMs
                    TrafficLogger.setElapsedMs(totalElapsedMs)
                    logMessage("status_bar_notify_timing_total_ms=$totalElapsedMs")
                    return StatusBarNotifySkipped
                }
            }
            val trafficUsedResult: Long
            val totalTrafficLimit: Long
            try {
                logEvent("status_bar_notify_stage", "traffic_used_loading")
                TrafficLogger.setTrace("status_bar_notify")
                TrafficLogger.setStep("traffic_used_loading")
                val trafficUsedStartElapsedMs = SystemClock.elapsedRealtime()
                // loadTrafficUsed is a plain function, so it runs on the current dispatcher inside
                // this scope.
                val result = coroutineScope {
                    loadTrafficUsed(appContext, mode, unit)
                }
                // Failure comes only from a SQLiteException. Other exceptions reach the
                // SecurityException handler or the outer catch.
                trafficUsedResult = when (result) {
                    is TrafficUsedResult.Success -> result.trafficInfoBytes
                    is TrafficUsedResult.Failure -> {
                        logOutcome("skip_traffic_unavailable")
                        logTiming(trafficUsedStartElapsedMs, "status_bar_notify_timing_traffic_used_loaded_ms=")
                        logTiming(totalStartElapsedMs, "status_bar_notify_timing_total_ms=")
                        // The cause is wrapped so the report carries a readable message together
                        // with the original exception.
                        logException(Exception("Status bar traffic unavailable", result.cause))
                        return StatusBarNotifySkipped
                    }
                }
                logTiming(trafficUsedStartElapsedMs, "status_bar_notify_timing_traffic_used_loaded_ms=")
                // Only mobile traffic has a limit; otherwise the limit stays 0
                totalTrafficLimit = if (unit == "MOBILE") {
                    logEvent("status_bar_notify_stage", "traffic_limit_loading")
                    TrafficLogger.setTrace("status_bar_notify")
                    TrafficLogger.setStep("traffic_limit_loading")
                    val limitStartElapsedMs = SystemClock.elapsedRealtime()
                    val limitBytes = withContext(Dispatchers.IO) {
                        NetworkTypes.limitBytes(appContext, mode)
                    }
                    logTiming(limitStartElapsedMs, "status_bar_notify_timing_traffic_limit_loaded_ms=")
                    limitBytes
                } else {
                    0L
                }
            } catch (e: SecurityException) {
                logEvent("status_bar_notify_state", "skip_security_exception")
                TrafficLogger.setTrace("status_bar_notify")
                TrafficLogger.setDetail("skip_security_exception")
                logMessage("status_bar_notify_skip_security_exception")
                val totalElapsedMs = SystemClock.elapsedRealtime() - totalStartElapsedMs
                TrafficLogger.setElapsedMs(totalElapsedMs)
                logMessage("status_bar_notify_timing_total_ms=$totalElapsedMs")
                return StatusBarNotifySkipped
            }
            logEvent("status_bar_notify_stage", "notification_building")
            TrafficLogger.setTrace("status_bar_notify")
            TrafficLogger.setStep("notification_building")
            val sb = StringBuilder()
            // For example, 1,610,612,736 bytes used against a 3 GiB limit gives "1.50 / 3.00", the
            // unit label and " - 50.0%". String.format uses the default locale, so the decimal
            // separator can be a comma.
            if (isGb) {
                val gbStr = String.format("%.2f", trafficUsedResult / 1024f / 1024f / 1024f)
                sb.append(gbStr)
                if (totalTrafficLimit != 0L) {
                    sb.append(" / ")
                    sb.append(String.format("%.2f", totalTrafficLimit.toFloat() / 1024 / 1024 / 1024))
                }
                sb.append(appContext.getString(NPFog.d(2136501985)))
                if (totalTrafficLimit != 0L) {
                    sb.append(" - ")
                    // The percentage is used over limit times 100; the non-zero check above
                    // prevents dividing by zero.
                    sb.append(String.format("%.1f", trafficUsedResult.toFloat() / totalTrafficLimit.toFloat() * 100))
                    sb.append("%")
                }
            } else {
                // For example, 5,242,880 bytes shows as "5.0" with one decimal, and a 1 GiB limit
                // adds " / 1024.0".
                val mbStr = String.format("%.1f", trafficUsedResult / 1024f / 1024f)
                sb.append(mbStr)
                if (totalTrafficLimit != 0L) {
                    sb.append(" / ")
                    sb.append(String.format("%.1f", totalTrafficLimit.toFloat() / 1024 / 1024))
                }
                sb.append(appContext.getString(NPFog.d(2136501982)))
                if (totalTrafficLimit != 0L) {
                    sb.append(" - ")
                    sb.append(String.format("%.1f", trafficUsedResult.toFloat() / totalTrafficLimit.toFloat() * 100))
                    sb.append("%")
                }
            }
            val periodLabels = appContext.resources.getStringArray(R.array.period_spinner_entries)
            // Clamps the period index to the label array, so mode 7 with four labels shows the
            // last label (index 3). If the array is empty, coerceIn receives an empty range and
            // throws.
            val actualMode = mode.coerceIn(0, periodLabels.size - 1)
            val periodName = periodLabels[actualMode]
            // On API 26 and later, the channel must exist before posting, or the notification is
            // not shown.
            StatusBarNotificationConfig.ensureChannel(appContext)
            val notifyBuilder = NotificationCompat.Builder(appContext, "traffic_info_status_bar")
            val iconInfo = IconResolver.getTrafficStatusBarIcon(appContext, trafficUsedResult, isGb)
            notifyBuilder.setSmallIcon(iconInfo)
            notifyBuilder.setContentTitle(sb.toString())
            notifyBuilder.setContentText("$unit - $periodName")
            // Request code 0 together with FLAG_UPDATE_CURRENT makes each run reuse the same
            // PendingIntent with fresh extras, so tapping opens MainActivity on the period
            // currently shown.
            notifyBuilder.setContentIntent(
                PendingIntent.getActivity(
                    appContext,
                    0,
                    MainActivity.createIntent(appContext, actualMode),
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            notifyBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)
            // Ongoing keeps the notification from being swiped away. Only-alert-once keeps later
            // updates silent.
            notifyBuilder.setOngoing(true)
            notifyBuilder.setOnlyAlertOnce(true)
            val staticNotificationManager =
                appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            logEvent("status_bar_notify_stage", "notification_posting")
            TrafficLogger.setTrace("status_bar_notify")
            TrafficLogger.setStep("notification_posting")
            val postingStartElapsedMs = SystemClock.elapsedRealtime()
            // The fixed id 2 makes each run replace the previous notification instead of adding
            // another one.
            staticNotificationManager.notify(
                2,
                notifyBuilder.build()
            )
            logTiming(postingStartElapsedMs, "status_bar_notify_timing_notification_posted_ms=")
            logTiming(totalStartElapsedMs, "status_bar_notify_timing_total_ms=")
            logOutcome("success")
            return StatusBarNotifySuccess
        } catch (e: Exception) {
            val outcome = "error_${e::class.java.simpleName}"
            logEvent("status_bar_notify_state", outcome)
            TrafficLogger.setTrace("status_bar_notify")
            TrafficLogger.setDetail(outcome)
            logMessage("status_bar_notify_$outcome")
            throw e
        }
    }
}

/** What one status-bar run did: posted (or updated) the notification, or skipped it. */
sealed interface StatusBarNotifyResult
object StatusBarNotifySuccess : StatusBarNotifyResult
object StatusBarNotifySkipped : StatusBarNotifyResult

enum class DataUnit { Mb, Gb }

/** The status-bar settings: shown or not, period type, network ("MOBILE", "WIFI" ...) and unit. */
internal data class StatusBarConfig(val enabled: Boolean, val periodType: Int, val network: String, val unit: DataUnit) {
    companion object {
        /**
         * The period type is stored as a string: a missing or non-numeric value becomes 5. The
         * unit is Gb when the stored value equals the localized GB label, and also when the value
         * is unset, because the label is the default. A null network falls back to "MOBILE".
         */
        fun load(context: Context): StatusBarConfig {
            val prefs = PrefsProvider.getPreferences(context)
            val gbLabel = context.getString(R.string.label_gb)
            val periodType = prefs.getString("pref_key_config_show_status_bar_period_type_v2", "5")?.toIntOrNull() ?: 5
            return StatusBarConfig(
                SettingsRepository.isStatusBarShown(context),
                periodType,
                prefs.getString("pref_key_config_show_status_bar_network_name", "MOBILE") ?: "MOBILE",
                if (prefs.getString("pref_key_config_show_status_bar_unit_type", gbLabel) == gbLabel) DataUnit.Gb else DataUnit.Mb
            )
        }
    }
}

/**
 * Separates a database failure, carrying its cause, from a successful byte total, so the caller
 * can skip the run and report the cause.
 */
internal sealed class TrafficUsedResult {
    class Success(val trafficInfoBytes: Long) : TrafficUsedResult()
    class Failure(val cause: Throwable) : TrafficUsedResult()
}

/** The recorded traffic of the period so far: Wi-Fi for "WIFI", mobile for the other networks. */
private fun loadTrafficUsed(context: Context, mode: Int, unit: String): TrafficUsedResult {
    // Sums received and transmitted bytes over every record between the two bounds of the period
    // range. With no records the total is 0 and still counts as Success.
    return try {
        val range = PeriodUtils.getPeriodRange(context, mode)
        var used = 0L
        for (row in DatabaseProvider.get(context).dataRecordDao().getBetween(range[0], range[1])) {
            used += if (unit == "WIFI") row.wifiRx + row.wifiTx else row.mobileRx + row.mobileTx
        }
        TrafficUsedResult.Success(used)
    } catch (e: android.database.sqlite.SQLiteException) {
        TrafficUsedResult.Failure(e)
    }
}

/** The channel of the ongoing status-bar notification. */
internal object StatusBarNotificationConfig {
    fun ensureChannel(context: Context) {
        // Notification channels exist only from API 26.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        // Creating the channel on every run is harmless, because Android keeps an existing
        // channel's user-set importance.
        val channel = android.app.NotificationChannel(
            "traffic_info_status_bar",
            context.getString(R.string.notification_channel_status_bar),
            NotificationManager.IMPORTANCE_LOW
        )
        context.getSystemService(NotificationManager::class.java)!!.createNotificationChannel(channel)
    }
}

internal object IconResolver {
    /**
     * Ignores bytes and isGb and returns the same drawable every time.
     */
    fun getTrafficStatusBarIcon(context: Context, bytes: Long, isGb: Boolean): Int = R.drawable.ic_stat_traffic
}

private fun requiresNotificationPermission(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

private fun logMessage(message: String) {
    android.util.Log.d("StatusBarNotifyJob", message)
}

private fun logEvent(name: String, value: String) {
    TrafficLogger.logEvent(name, LogParam("value", value))
}

/**
 * Records one outcome in all four sinks: analytics event, trace, detail and logcat.
 */
private fun logOutcome(outcome: String) {
    logEvent("status_bar_notify_state", outcome)
    TrafficLogger.setTrace("status_bar_notify")
    TrafficLogger.setDetail(outcome)
    logMessage("status_bar_notify_$outcome")
}

/**
 * Stores the elapsed time in TrafficLogger and writes it to logcat after the given prefix.
 */
private fun logTiming(startElapsedMs: Long, prefix: String) {
    val elapsedMs = SystemClock.elapsedRealtime() - startElapsedMs
    TrafficLogger.setElapsedMs(elapsedMs)
    logMessage("$prefix$elapsedMs")
}

private fun logException(e: Exception) {
    ErrorReporter.logException(e)
}
