package com.synodor.app.trafficmonitor.worker

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** Whether a network job can run now: the device has an internet connection. */
class ConnectionChecker {
    companion object {
        fun shouldRun(context: Context): Boolean {
            val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
    }
}
