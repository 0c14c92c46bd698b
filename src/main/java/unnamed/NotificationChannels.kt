/*
 * Registers one notification channel, "traffic_info", with default importance and a localized
 * name; below Android 8 it returns at once, as channels exist only from API 26.
 */
package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.synodor.app.trafficmonitor.R

/** The "traffic_info" channel of the limit warnings and the traffic reports. */
object NotificationChannels {
    const val TRAFFIC_INFO = "traffic_info"

    @JvmStatic
    fun createChannels(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val channel = NotificationChannel(
            TRAFFIC_INFO,
            context.getString(R.string.notification_channel_traffic_info),
            NotificationManager.IMPORTANCE_DEFAULT
        )
        // Creating a channel whose id already exists adds no second channel and keeps the user's
        // importance setting.
        context.getSystemService(NotificationManager::class.java)!!.createNotificationChannel(channel)
    }
}
