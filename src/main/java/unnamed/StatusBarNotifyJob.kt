package unnamed

import android.Manifest
import android.app.AppOpsManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.synodor.app.trafficmonitor.R
import com.synodor.app.trafficmonitor.compose.ui.top.MainActivityCompose
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import np.NPFog

/**
 * Builds and posts the ongoing status-bar traffic notification. Each early exit logs an outcome
 * and the total elapsed time before returning.
 */
internal class StatusBarNotifyJob(private val appContext: Context) {
    suspend fun run() {
        val totalStartElapsedMs = SystemClock.elapsedRealtime()
        logEvent("status_bar_notify_state", "start")
        Analytics.startTrace("status_bar_notify")
        Analytics.logState("start")
        logMessage("status_bar_notify_start")
        try {
            logEvent("status_bar_notify_stage", "settings_loading")
            Analytics.startTrace("status_bar_notify")
            Analytics.logStage("settings_loading")
            val settingsStartElapsedMs = SystemClock.elapsedRealtime()
            val mapper = PrefsMapper(appContext)
            // first() takes a single snapshot of the settings, so changes made while this run is
            // in progress apply only on the next run.
            val settings = mapper.unitFlow.first()
            val input = settings.component1()
            val context = appContext
            logTiming(settingsStartElapsedMs, "status_bar_notify_timing_settings_loaded_ms=")
            if (!input.enabled) {
                logOutcome("skip_show_off")
                logTiming(totalStartElapsedMs, "status_bar_notify_timing_total_ms=")
                return
            }
            // When requiresNotificationPermission() is false, the notification is posted without
            // checking POST_NOTIFICATIONS.
            if (requiresNotificationPermission() &&
                ContextCompat.checkSelfPermission(appContext, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
            ) {
                logOutcome("skip_notification_permission")
                logTiming(totalStartElapsedMs, "status_bar_notify_timing_total_ms=")
                return
            }
            val hasPurchased = withContext(kotlinx.coroutines.Dispatchers.IO) {
                checkPurchaseStatus(context)
            }
            // Without a purchase, the saved choices are ignored: mode 0, unit "MOBILE" and MB
            // display.
            val mode = if (hasPurchased) input.component2() else 0
            val unit = if (hasPurchased) input.component3() else "MOBILE"
            val isGb = hasPurchased && input.component4() == DataUnit.Gb
            // Only MOBILE and WIFI need the usage-stats app op, so other units skip this check.
            val isUsageBasedUnit = unit == "MOBILE" || unit == "WIFI"
            if (isUsageBasedUnit) {
                val appOpsManager2 = appContext.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                val mode2 = appOpsManager2.checkOpNoThrow(
                    AppOpsManager.OPSTR_GET_USAGE_STATS,
                    Process.myUid(),
                    appContext.packageName
                )
                // MODE_DEFAULT means the app op carries no explicit decision, so the
                // PACKAGE_USAGE_STATS permission decides instead.
                val hasUsagePermission = if (mode2 == AppOpsManager.MODE_DEFAULT) {
                    appContext.checkPermission(
                        Manifest.permission.PACKAGE_USAGE_STATS,
                        Process.myPid(),
                        Process.myUid()
                    ) == PackageManager.PERMISSION_GRANTED
                } else {
                    mode2 == AppOpsManager.MODE_ALLOWED
                }
                if (!hasUsagePermission) {
                    logEvent("status_bar_notify_state", "skip_usage_stats_permission")
                    Analytics.startTrace("status_bar_notify")
                    Analytics.logState("skip_usage_stats_permission")
                    logMessage("status_bar_notify_skip_usage_stats_permission")
                    val totalElapsedMs = SystemClock.elapsedRealtime() - totalStartElapsedMs
                    Analytics.logDuration(totalElapsedMs)
                    logMessage("status_bar_notify_timing_total_ms=$totalElapsedMs")
                    return
                }
            }
            val trafficUsedResult: Long
            val totalTrafficLimit: Long
            try {
                logEvent("status_bar_notify_stage", "traffic_used_loading")
                Analytics.startTrace("status_bar_notify")
                Analytics.logStage("traffic_used_loading")
                val trafficUsedStartElapsedMs = SystemClock.elapsedRealtime()
                // coroutineScope makes any failure inside DataLoadCoroutine surface here, so a
                // SecurityException reaches the catch below.
                val result = coroutineScope {
                    DataLoadCoroutine(
                        context = appContext,
                        mode = mode,
                        unit = unit,
                        uiSettings = settings
                    ).run()
                }
                // A Failure result exits without posting, but still records the cause.
                trafficUsedResult = when (result) {
                    is TrafficUsedResult.Success -> result.trafficInfoBytes
                    is TrafficUsedResult.Failure -> {
                        logOutcome("skip_traffic_unavailable")
                        logTiming(trafficUsedStartElapsedMs, "status_bar_notify_timing_traffic_used_loaded_ms=")
                        logTiming(totalStartElapsedMs, "status_bar_notify_timing_total_ms=")
                        logException(Exception("Status bar traffic unavailable", result.cause))
                        return
                    }
                }
                logTiming(trafficUsedStartElapsedMs, "status_bar_notify_timing_traffic_used_loaded_ms=")
                // Only mobile traffic has a limit; otherwise the limit stays 0
                totalTrafficLimit = if (unit == "MOBILE") {
                    logEvent("status_bar_notify_stage", "traffic_limit_loading")
                    Analytics.startTrace("status_bar_notify")
                    Analytics.logStage("traffic_limit_loading")
                    val limitStartElapsedMs = SystemClock.elapsedRealtime()
                    val valueOf = withContext(Dispatchers.IO) {
                        loadTrafficLimit(
                            settings.component2(),
                            mode,
                            settings.component3(),
                            appContext
                        )
                    }
                    logTiming(limitStartElapsedMs, "status_bar_notify_timing_traffic_limit_loaded_ms=")
                    valueOf
                } else {
                    0L
                }
            } catch (e: SecurityException) {
                logEvent("status_bar_notify_state", "skip_security_exception")
                Analytics.startTrace("status_bar_notify")
                Analytics.logState("skip_security_exception")
                logMessage("status_bar_notify_skip_security_exception")
                val totalElapsedMs = SystemClock.elapsedRealtime() - totalStartElapsedMs
                Analytics.logDuration(totalElapsedMs)
                logMessage("status_bar_notify_timing_total_ms=$totalElapsedMs")
                return
            }
            logEvent("status_bar_notify_stage", "notification_building")
            Analytics.startTrace("status_bar_notify")
            Analytics.logStage("notification_building")
            val sb = StringBuilder()
            if (isGb) {
                // Example: 1,610,612,736 bytes / 1024^3 = 1.50, shown as "1.50". String.format
                // uses the default locale, so the decimal separator may be a comma.
                val gbStr = String.format("%.2f", trafficUsedResult / 1024f / 1024f / 1024f)
                sb.append(gbStr)
                // A zero limit omits the " / limit" part and the percentage, which also avoids
                // dividing by zero.
                if (totalTrafficLimit != 0L) {
                    sb.append(" / ")
                    sb.append(String.format("%.2f", totalTrafficLimit.toFloat() / 1024 / 1024 / 1024))
                }
                sb.append(appContext.getString(NPFog.d(2136501985)))
                if (totalTrafficLimit != 0L) {
                    sb.append(" - ")
                    // Example: 1.5 GB used of a 3 GB limit gives 50.0.
                    sb.append(String.format("%.1f", trafficUsedResult.toFloat() / totalTrafficLimit.toFloat() * 100))
                    sb.append("%")
                }
            } else {
                // Example: 5,242,880 bytes / 1024^2 = 5.0.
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
            // Clamps the mode to a valid label index. The array must not be empty, because
            // coerceIn(0, -1) throws.
            val actualMode = mode.coerceIn(0, periodLabels.size - 1)
            val periodName = periodLabels[actualMode]
            // The channel is ensured before the builder uses its id "traffic_info_status_bar".
            StatusBarNotificationConfig.ensureChannel(appContext)
            val notifyBuilder = NotificationCompat.Builder(appContext, "traffic_info_status_bar")
            val iconInfo = IconResolver.getTrafficStatusBarIcon(appContext, trafficUsedResult, isGb)
            notifyBuilder.setSmallIcon(iconInfo)
            notifyBuilder.setContentTitle(sb.toString())
            notifyBuilder.setContentText("$unit - $periodName")
            // The fixed request code 0 and FLAG_UPDATE_CURRENT make every run reuse one
            // PendingIntent and replace its extras with the current mode.
            notifyBuilder.setContentIntent(
                PendingIntent.getActivity(
                    appContext,
                    0,
                    MainActivityCompose.createIntent(appContext, actualMode),
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            notifyBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)
            // Ongoing plus onlyAlertOnce let each run update the notification in place without
            // alerting again.
            notifyBuilder.setOngoing(true)
            notifyBuilder.setOnlyAlertOnce(true)
            val staticNotificationManager =
                appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            logEvent("status_bar_notify_stage", "notification_posting")
            Analytics.startTrace("status_bar_notify")
            Analytics.logStage("notification_posting")
            val postingStartElapsedMs = SystemClock.elapsedRealtime()
            // The fixed id 2 makes each run replace the previous notification instead of adding
            // another.
            staticNotificationManager.notify(
                2,
                notifyBuilder.build()
            )
            logTiming(postingStartElapsedMs, "status_bar_notify_timing_notification_posted_ms=")
            logTiming(totalStartElapsedMs, "status_bar_notify_timing_total_ms=")
            logOutcome("success")
            return
        } catch (e: Exception) {
            val outcome = "error_${e::class.java.simpleName}"
            logEvent("status_bar_notify_state", outcome)
            Analytics.startTrace("status_bar_notify")
            Analytics.logState(outcome)
            logMessage("status_bar_notify_$outcome")
            throw e
        }
    }
}
