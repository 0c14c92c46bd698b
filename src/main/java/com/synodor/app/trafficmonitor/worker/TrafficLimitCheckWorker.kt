package com.synodor.app.trafficmonitor.worker

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.synodor.app.trafficmonitor.notification.TrafficLimitCheckService

/** Checks the recorded traffic against the limits and posts the limit warnings. */
class TrafficLimitCheckWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        TrafficLimitCheckService.check(applicationContext)
        return Result.success()
    }

    companion object {
        const val WORK_NAME = "Traffic Limit Check"

        @JvmStatic
        fun enqueue(context: Context) {
            WorkManager.getInstance(context).enqueueUniqueWork(
                WORK_NAME,
                ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequest.from(TrafficLimitCheckWorker::class.java)
            )
        }
    }
}
