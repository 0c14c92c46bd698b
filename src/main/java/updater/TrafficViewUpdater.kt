package updater

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent

/** Redraws the app's home-screen widgets with the latest recorded traffic. */
object TrafficViewUpdater {
    @JvmStatic
    fun update(context: Context) {
        val manager = AppWidgetManager.getInstance(context) ?: return
        for (info in manager.getInstalledProvidersForPackage(context.packageName, null)) {
            val ids = manager.getAppWidgetIds(info.provider)
            if (ids.isEmpty()) continue
            val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            intent.component = info.provider
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            context.sendBroadcast(intent)
        }
    }
}
