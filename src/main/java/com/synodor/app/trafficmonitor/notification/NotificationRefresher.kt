package com.synodor.app.trafficmonitor.notification

import android.content.Context
import kotlinx.coroutines.runBlocking
import unnamed.StatusBarNotifyJob

/** Brings the status-bar traffic notification up to date after an aggregation. */
object NotificationRefresher {
    @JvmStatic
    fun refresh(context: Context) {
        runBlocking { StatusBarNotifyJob(context.applicationContext).execute() }
    }
}
