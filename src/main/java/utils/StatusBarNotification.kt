package utils

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.synodor.app.trafficmonitor.notification.NotificationRefresher

/** Shows or removes the status-bar traffic display after its settings change. */
object StatusBarNotification {
    /** The id StatusBarNotifyJob posts under. */
    private const val NOTIFICATION_ID = 2

    fun update(context: Context) {
        if (SettingsRepository.isStatusBarShown(context)) {
            show(context)
        } else {
            hide(context)
        }
    }

    fun show(context: Context) {
        NotificationRefresher.refresh(context)
    }

    fun hide(context: Context) {
        NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID)
    }
}
