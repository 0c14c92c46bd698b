package com.synodor.app.trafficmonitor.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkerParameters
import java.util.Calendar
import java.util.concurrent.TimeUnit
import unnamed.MonthlyTrafficReport
import unnamed.YesterdayTrafficNotifier
import util.PeriodUtils
import util.PrefsProvider

/**
 * Once a day in the morning: the yesterday's traffic notification, and on the first day of a month
 * period the last month's report, each when its setting is on.
 */
class TrafficInfoNotificationWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    val appContext: Context = context.applicationContext

    override suspend fun doWork(): Result {
        val prefs = PrefsProvider.getPreferences(appContext)
        if (prefs.getBoolean("pref_key_yesterday_traffic_info_notification_check", true)) {
            YesterdayTrafficNotifier(appContext).run()
        }
        val today = PeriodUtils.getPeriodRange(appContext, 0)[0]
        if (PeriodUtils.getPeriodRange(appContext, 5)[0] == today &&
            prefs.getBoolean("pref_key_last_month_traffic_report_notification_check", true)
        ) {
            MonthlyTrafficReport(appContext)()
        }
        return Result.success()
    }

    companion object {
        const val WORK_NAME = "Traffic Info Notification"
        private const val HOUR_OF_DAY = 8

        /** Daily, the first run at the next 8:00. */
        fun workRequest(): PeriodicWorkRequest {
            val next = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, HOUR_OF_DAY)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
                if (timeInMillis <= System.currentTimeMillis()) add(Calendar.DAY_OF_MONTH, 1)
            }
            return PeriodicWorkRequest.Builder(TrafficInfoNotificationWorker::class.java, 1, TimeUnit.DAYS)
                .setInitialDelay(next.timeInMillis - System.currentTimeMillis(), TimeUnit.MILLISECONDS)
                .build()
        }
    }
}
