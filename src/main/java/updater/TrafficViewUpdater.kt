package updater

import android.content.Context
import com.synodor.app.trafficmonitor.widget.TrafficMonitorWidgetProvider

/** Redraws the app's home-screen widgets with the latest recorded traffic. */
object TrafficViewUpdater {
    @JvmStatic
    fun update(context: Context) {
        TrafficMonitorWidgetProvider.updateAll(context)
    }
}
