package com.synodor.app.trafficmonitor.worker

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.WorkManager

/** Registers the app's periodic background work (called once per process by MyWorkManagerInitializer). */
object WorkScheduler {
    fun schedule(context: Context) {
        val workManager = WorkManager.getInstance(context)
        workManager.enqueueUniquePeriodicWork(
            TrafficRecordWorker.WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, TrafficRecordWorker.workRequest()
        )
        workManager.enqueueUniquePeriodicWork(
            TrafficInfoNotificationWorker.WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, TrafficInfoNotificationWorker.workRequest()
        )
        workManager.enqueueUniquePeriodicWork(
            DataLogSendWorker.getWorkName(), ExistingPeriodicWorkPolicy.KEEP, DataLogSendWorker.getWorkRequest()
        )
        TrafficUpdateHelper.scheduleDateChangeAlarm(context)
    }
}
