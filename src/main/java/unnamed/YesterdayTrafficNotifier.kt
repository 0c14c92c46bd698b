package unnamed

import android.app.PendingIntent
import android.app.usage.NetworkStats
import android.content.Context
import android.os.SystemClock
import com.synodor.app.trafficmonitor.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException
import np.NPFog

// Posts the notification with yesterday's traffic compared to the days before.
class YesterdayTrafficNotifier(
    val context: Context,
    completion: q41?,
) : m76(2, completion), pi2 {
    var status: String? = null
    var startElapsed: Long = 0
    var stepElapsed: Long = 0
    var windowStart: Long = 0
    var windowEnd: Long = 0
    var label: Int = 0

    override fun create(value: Any?, completion: q41): q41 =
        YesterdayTrafficNotifier(context, completion)

    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1 as w51, p2 as q41) as YesterdayTrafficNotifier).invokeSuspend(zs6.a)

    /**
     * Resumable steps: label 1 follows the time window, 2 the install time, and 3 the posting.
     * Fields hold the locals across each suspension.
     */
    override fun invokeSuspend(`$result`: Any?): Any? {
        var status: String? = "success"
        val state = label
        val suspended = x51.COROUTINE_SUSPENDED
        var startTime = 0L
        if (state == 0) {
            z95.e0(`$result`)
            startTime = SystemClock.elapsedRealtime()
        } else if (state != 1 && state != 2 && state != 3) {
            ra.p("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        try {
            if (state != 3) {
                var windowStart: Long
                var windowEnd: Long
                val installInfo: Any?
                if (state != 2) {
                    var stepTime: Long
                    val window: Any?
                    if (state == 0) {
                        // With notifications turned off, nothing is computed and a skipped result
                        // is returned.
                        if (!oc4(context).b.areNotificationsEnabled()) {
                            val skipped = SkippedResult()
                            SystemClock.elapsedRealtime()
                            return skipped
                        }
                        stepTime = SystemClock.elapsedRealtime()
                        this.status = "success"
                        this.startElapsed = startTime
                        this.stepElapsed = stepTime
                        // Label and fields are set before the call so a resume restores them in
                        // the branch below.
                        label = 1
                        window = v81.S(ti1.c, ContextTask(context, null, 14), this)
                        if (window === suspended) return suspended
                    } else {
                        stepTime = this.stepElapsed
                        startTime = this.startElapsed
                        status = this.status
                        z95.e0(`$result`)
                        window = `$result`
                    }
                    // The window is a two-element array: index 0 is the start and index 1 is the
                    // end.
                    val bounds = window as LongArray
                    windowStart = bounds[0]
                    windowEnd = bounds[1]
                    this.status = status
                    this.startElapsed = startTime
                    this.stepElapsed = stepTime
                    this.windowStart = windowStart
                    this.windowEnd = windowEnd
                    label = 2
                    installInfo = v81.S(ti1.c, ContextTask(context, null, 22), this)
                    if (installInfo === suspended) return suspended
                } else {
                    windowEnd = this.windowEnd
                    windowStart = this.windowStart
                    startTime = this.startElapsed
                    status = this.status
                    z95.e0(`$result`)
                    installInfo = `$result`
                }
                val firstInstallTime = (installInfo as Number).toLong()
                val prefs = context.getSharedPreferences("com.google.android.gms.measurement.prefs", 0)
                val definitivequotenumber = prefs.getLong("first_open_time", 0L)
                // The start never precedes the stored first-open time or the install time. Window
                // 1000, install 1500, pref 0 gives 1500; a missing pref reads 0 and has no effect.
                val yesterdayWindowStartMs = maxOf(windowStart, maxOf(definitivequotenumber, firstInstallTime))
                val yesterdayWindowEndMs = maxOf(windowEnd, firstInstallTime)
                // Comparison period: the week before yesterday's window.
                val dayBeforeYesterdayWindowStartMs = maxOf(windowStart - 604800000L, maxOf(definitivequotenumber, firstInstallTime))
                SystemClock.elapsedRealtime()
                SystemClock.elapsedRealtime()
                val yesterdayEntries = uu0.getNetworkUsage(context, yesterdayWindowStartMs, yesterdayWindowEndMs)
                var yesterdayTotal = 0L
                // Received and sent bytes both count, and a null bucket adds 0.
                for (e in yesterdayEntries) {
                    val entry = e as ok4
                    yesterdayTotal += (entry.b as NetworkStats.Bucket?)?.rxBytes ?: 0L
                    yesterdayTotal += (entry.b as NetworkStats.Bucket?)?.txBytes ?: 0L
                }
                SystemClock.elapsedRealtime()
                SystemClock.elapsedRealtime()
                val dayBeforeResult = AdUtils.createAdResponse(
                    context,
                    dayBeforeYesterdayWindowStartMs,
                    windowStart,
                    firstInstallTime,
                    definitivequotenumber,
                )
                val dayBeforeTotal = (dayBeforeResult.a as Number).toLong()
                val dayBeforeDays = (dayBeforeResult.b as Number).toInt()
                // Zero comparison days gives an average of 0.0 rather than a division by zero.
                val dayBeforeYesterdayAvgTotal = if (dayBeforeDays > 0) dayBeforeTotal.toDouble() / dayBeforeDays else 0.0
                SystemClock.elapsedRealtime()
                SystemClock.elapsedRealtime()
                val yesterdayTopUsage = AdUtils.getUsageByApp(context, yesterdayWindowStartMs, yesterdayWindowEndMs)
                SystemClock.elapsedRealtime()
                yesterdayTopUsage.size
                val yesterday = Calendar.getInstance()
                yesterday.add(Calendar.DATE, -1)
                // The title date is one day before now in the device locale, not derived from the
                // window bounds.
                val yesterdayDateStr = SimpleDateFormat("MM/dd", Locale.getDefault()).format(Date(yesterday.timeInMillis))
                val title = String.format(context.getString(NPFog.d(2136502261)), yesterdayDateStr)
                val diffStr = AdUtils.formatDifference(context, yesterdayTotal, dayBeforeYesterdayAvgTotal, dayBeforeDays)
                val body = StringBuilder()
                body.append(ByteFormatter.formatBytes(context, yesterdayTotal))
                // The difference text is appended, after a space, only when one was produced.
                if (diffStr != null) {
                    body.append(' ')
                    body.append(diffStr)
                }
                val bodyStr = body.toString()
                val ticker = context.getString(NPFog.d(2136502264))
                // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later;
                // FLAG_UPDATE_CURRENT refreshes the existing intent with request code 0.
                val pendingIntent = PendingIntent.getActivity(context, 0, IntentFactory.mainActivityIntent(context), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                // Channels are created before the builder refers to the "traffic_info" channel.
                NotificationChannels.createChannels(context)
                val builder = ic4(context, "traffic_info")
                builder.o.icon = R.drawable.ic_notification_usage
                builder.e = ic4.b(title)
                builder.f = ic4.b(bodyStr)
                builder.o.tickerText = ic4.b(ticker)
                builder.c(16)
                builder.o.`when` = System.currentTimeMillis()
                builder.g = pendingIntent
                SystemClock.elapsedRealtime()
                val usageSummary = AdUtils.formatTopUsage(context, yesterdayTopUsage, yesterdayTotal)
                SystemClock.elapsedRealtime()
                val fullText = buildString {
                    append(bodyStr)
                    if (!o46.O(usageSummary)) {
                        append('\n')
                        append(usageSummary)
                    }
                }
                val style = hc4()
                style.g = ic4.b(fullText)
                builder.d(style)
                val notification = builder.a()
                val postTime = SystemClock.elapsedRealtime()
                val mainDispatcher = ep3.a
                val postTask = FetchLambda(context, notification, null)
                this.status = status
                this.startElapsed = startTime
                this.stepElapsed = postTime
                this.windowStart = windowStart
                this.windowEnd = windowEnd
                label = 3
                // Posting runs on ep3.a; label 3 makes a resume skip straight to logging.
                if (v81.S(mainDispatcher, postTask, this) === suspended) return suspended
            } else {
                z95.e0(`$result`)
            }
            SystemClock.elapsedRealtime()
            EventLogger.log(context, "notify_yest_traffic_report", null)
            val success = SuccessResult
            SystemClock.elapsedRealtime()
            return success
        } catch (e: CancellationException) {
            SystemClock.elapsedRealtime()
            throw e
        } catch (e: Exception) {
            val failure = ErrorResult(e)
            SystemClock.elapsedRealtime()
            return failure
        } catch (e: Throwable) {
            SystemClock.elapsedRealtime()
            throw e
        }
    }
}
