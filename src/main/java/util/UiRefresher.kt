package util

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent

/** Redraws the app's home-screen widgets: sends each of its widget providers an update for its widgets. */
object UiRefresher {

    @JvmStatic
    fun refresh(context: Context) {
        val manager = AppWidgetManager.getInstance(context) ?: return
        for (provider in manager.installedProviders) {
            if (provider.provider.packageName != context.packageName) continue
            val ids = manager.getAppWidgetIds(provider.provider)
            if (ids.isEmpty()) continue
            val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(provider.provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            context.sendBroadcast(intent)
        }
    }
}
