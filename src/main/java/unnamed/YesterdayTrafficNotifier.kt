/*
 * Builds and posts a notification about mobile data used in yesterday's window, summed from the
 * database record tables. run clamps the window to when the app was first installed or opened. It
 * compares the total with the average over active days among the seven day-windows before it, and
 * lists the heaviest apps. Helper methods sum rows, group them per app and format the text.
 * Exceptions other than cancellation come back as an ErrorResult instead of being thrown.
 */
package unnamed

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.SystemClock
import android.text.format.DateUtils
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.synodor.app.trafficmonitor.R
import com.synodor.app.trafficmonitor.activity.MainActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import np.NPFog
import util.PeriodUtils
import x1.DatabaseProvider

/** What one report run did. */
sealed interface ReportResult
object SuccessResult : ReportResult
class SkippedResult : ReportResult
/**
 * Carries the exception caught by run; cancellation is never wrapped here.
 */
class ErrorResult(val exception: Exception) : ReportResult

// Posts the notification with yesterday's traffic compared to the days before.
class YesterdayTrafficNotifier(val context: Context) {

    suspend fun run(): ReportResult {
        try {
            // Returns before any database or file reads when notifications are turned off for the
            // app.
            if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                return SkippedResult()
            }
            val bounds = withContext(Dispatchers.IO) { PeriodUtils.getPeriodRange(context, 1) }
            val windowStart = bounds[0]
            val windowEnd = bounds[1]
            val firstInstallTime = withContext(Dispatchers.IO) {
                context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
            }
            val prefs = context.getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE)
            val firstOpenTime = prefs.getLong("first_open_time", 0L)
            // Clamps the start so traffic from before the app was installed or first opened is not
            // counted. A missing first_open_time reads as 0L, which leaves only the install time.
            val yesterdayWindowStartMs = maxOf(windowStart, maxOf(firstOpenTime, firstInstallTime))
            val yesterdayWindowEndMs = maxOf(windowEnd, firstInstallTime)
            // Comparison period: the week before yesterday's window.
            val dayBeforeYesterdayWindowStartMs = maxOf(windowStart - DateUtils.WEEK_IN_MILLIS, maxOf(firstOpenTime, firstInstallTime))
            // Received and sent bytes both count.
            val yesterdayTotal = mobileBytes(context, yesterdayWindowStartMs, yesterdayWindowEndMs)
            val dayBeforeResult = getNetworkUsage(
                context,
                dayBeforeYesterdayWindowStartMs,
                windowStart,
                firstInstallTime,
                firstOpenTime,
            )
            val dayBeforeTotal = dayBeforeResult.first
            val dayBeforeDays = dayBeforeResult.second
            // This is an average over active days only: 700 MiB across 5 nonzero days gives 140
            // MiB. It is 0.0 when no day had traffic, which makes formatDifference return null.
            val dayBeforeYesterdayAvgTotal = if (dayBeforeDays > 0) dayBeforeTotal.toDouble() / dayBeforeDays else 0.0
            val yesterdayTopUsage = getUsageByApp(context, yesterdayWindowStartMs, yesterdayWindowEndMs)
            val yesterday = Calendar.getInstance()
            yesterday.add(Calendar.DATE, -1)
            // The title's date comes from the current clock minus one day, formatted month/day in
            // the default locale.
            val yesterdayDateStr = SimpleDateFormat("MM/dd", Locale.getDefault()).format(Date(yesterday.timeInMillis))
            val title = String.format(context.getString(NPFog.d(2136502261)), yesterdayDateStr)
            val diffStr = formatDifference(context, yesterdayTotal, dayBeforeYesterdayAvgTotal, dayBeforeDays)
            val body = StringBuilder()
            body.append(formatBytes(yesterdayTotal))
            if (diffStr != null) {
                body.append(' ')
                body.append(diffStr)
            }
            val bodyStr = body.toString()
            val ticker = context.getString(NPFog.d(2136502264))
            // Request code 0 with FLAG_UPDATE_CURRENT means each run reuses the same PendingIntent
            // and replaces its extras.
            val pendingIntent = PendingIntent.getActivity(
                context, 0, MainActivity.createTrafficReportIntent(context, 1, true),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            NotificationChannels.createChannels(context)
            val builder = NotificationCompat.Builder(context, "traffic_info")
            builder.setSmallIcon(R.drawable.ic_notification_usage)
            builder.setContentTitle(title)
            builder.setContentText(bodyStr)
            builder.setTicker(ticker)
            builder.setAutoCancel(true)
            builder.setWhen(System.currentTimeMillis())
            builder.setContentIntent(pendingIntent)
            val usageSummary = formatTopUsage(yesterdayTopUsage, yesterdayTotal)
            val fullText = buildString {
                append(bodyStr)
                if (usageSummary.isNotBlank()) {
                    append('\n')
                    append(usageSummary)
                }
            }
            // The expanded form adds the top-app lines under the body; the collapsed text shows
            // only the body.
            builder.setStyle(NotificationCompat.BigTextStyle().bigText(fullText))
            val notification = builder.build()
            withContext(Dispatchers.Main) {
                // The id is fixed at 128, so a new report replaces a previous one still on screen
                // instead of stacking.
                context.getSystemService(NotificationManager::class.java)!!.notify(128, notification)
            }
            TrafficLogger.logEvent("notify_yest_traffic_report")
            return SuccessResult
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of being reported as an
            // ErrorResult.
            throw e
        } catch (e: Exception) {
            return ErrorResult(e)
        }
    }

    private fun mobileBytes(context: Context, start: Long, end: Long): Long {
        var total = 0L
        for (row in DatabaseProvider.get(context).dataRecordDao().getBetween(start, end)) {
            // Only the mobile counters are summed, received plus sent, over whatever rows
            // getBetween returns for the range.
            total += row.mobileRx + row.mobileTx
        }
        return total
    }

    /**
     * Returns (totalBytes, days), where days counts only windows with nonzero traffic, so dividing
     * gives an average over active days. Walks back over the last seven days, one day per window;
     * a window never starts before max(firstOpenTime, firstInstallTime).
     */
    private fun getNetworkUsage(context: Context, startTime: Long, endTime: Long, firstInstallTime: Long, firstOpenTime: Long): Pair<Long, Int> {
        var totalBytes = 0L
        var days = 0
        for (dayOffset in 1 until 8) {
            // Example: the app was installed 2.5 days before endTime. Offsets 1 and 2 give full
            // days, and offset 3 gives a half day clamped to the install time. From offset 4 on,
            // windowEnd equals windowStart, so those windows are skipped. The half day still
            // counts as a whole day in days.
            val windowEndBase = endTime - (dayOffset - 1) * 24L * 60 * 60 * 1000
            val windowStart = maxOf(windowEndBase - 24L * 60 * 60 * 1000, maxOf(firstOpenTime, firstInstallTime))
            val windowEnd = maxOf(windowEndBase, firstInstallTime)
            if (windowEnd <= windowStart || windowEnd < startTime) continue
            val dailyBytes = mobileBytes(context, windowStart, windowEnd)
            if (dailyBytes > 0) {
                totalBytes += dailyBytes
                days++
            }
        }
        return Pair(totalBytes, days)
    }

    /** Mobile bytes per app, largest first. */
    private fun getUsageByApp(context: Context, start: Long, end: Long): List<Pair<String, Long>> {
        val grouped = HashMap<String, Long>()
        for (row in DatabaseProvider.get(context).appRecordDao().getBetween(start, end)) {
            val bytes = row.mobileRxBytes + row.mobileTxBytes
            // Zero-byte rows are skipped, and rows for the same package are added together.
            if (bytes > 0) grouped[row.packageName] = (grouped[row.packageName] ?: 0L) + bytes
        }
        return grouped.entries.map { Pair(it.key, it.value) }.sortedByDescending { it.second }
    }

    private fun formatDifference(context: Context, totalUsage: Long, averageUsage: Double, days: Int): String? {
        // Without a positive average or at least one day there is no baseline.
        if (averageUsage <= 0.0 || days <= 0) return null
        val differenceBytes = totalUsage - averageUsage
        // The threshold is the larger of 10% of the average and 10 MiB.
        val threshold = maxOf(averageUsage * 0.10, 10.0 * 1024 * 1024)
        // Example: an average of 200 MiB gives a 20 MiB threshold, so 230 MiB shows as +30.0. An
        // average of 50 MiB keeps the 10 MiB floor, so an 8 MiB rise returns null.
        if (Math.abs(differenceBytes) < threshold) return null
        val comparisonKey = if (differenceBytes > 0) NPFog.d(2136502259) else NPFog.d(2136502260)
        // The sign is always printed and the value is in MiB with one decimal. The word and the
        // unit come from string resources.
        return String.format(
            Locale.getDefault(), "(%s %+.1f%s)", context.getString(comparisonKey),
            differenceBytes / (1024.0 * 1024.0), context.getString(NPFog.d(2136501982))
        )
    }

    /** At most five apps with at least 1 MiB, each with its share of the total. */
    private fun formatTopUsage(apps: List<Pair<String, Long>>, rangeUsageBytes: Long): String {
        // A zero total returns an empty string, which run treats as blank and leaves out; this
        // also avoids dividing by zero.
        if (rangeUsageBytes == 0L) return ""
        return apps.filter { it.second >= 1048576 }.take(5).joinToString("\n") { (name, bytes) ->
            val label = appLabel(context, name).let { if (it.length > 20) it.take(17) + "..." else it }
            // Example: 50 MiB of a 200 MiB total gives "Name - 50.0MB(25.0%)", with no space
            // before the share.
            label + " - " + formatBytes(bytes) + String.format(Locale.getDefault(), "(%.1f%%)", bytes * 100.0 / rangeUsageBytes)
        }
    }

}

/** The app's label, or its package name when it is not installed. */
internal fun appLabel(context: Context, packageName: String): String = try {
    val pm = context.packageManager
    pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString()
} catch (e: Exception) {
    packageName
}

/** Bytes as MB with one decimal, as the reports show them. */
internal fun formatBytes(bytes: Long): String =
    String.format(Locale.getDefault(), "%.1fMB", bytes / 1024.0 / 1024.0)
