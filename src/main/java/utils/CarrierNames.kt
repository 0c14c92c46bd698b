package utils

import android.content.Context
import android.telephony.SubscriptionManager

/**
 * The carrier names of the active SIM subscriptions, for the status bar's network choice. Empty
 * when the phone-state permission is not granted.
 */
fun Context.getVisibleCarrierNames(): List<String> {
    val manager = getSystemService(SubscriptionManager::class.java) ?: return emptyList()
    return try {
        manager.activeSubscriptionInfoList.orEmpty().map { it.carrierName.toString() }
    } catch (e: SecurityException) {
        emptyList()
    }
}
