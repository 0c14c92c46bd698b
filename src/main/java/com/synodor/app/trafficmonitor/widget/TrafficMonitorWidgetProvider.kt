/*
 * Builds RemoteViews for each placed widget from that widget's stored settings and the device
 * traffic summed over its period, then pushes them through AppWidgetManager. Redraws come from the
 * system's update callback, from the refresh broadcast that each widget's refresh area sends back
 * to its own provider, and from the static updateAll and update helpers. onEnabled and onDisabled
 * keep the spec's enabled flag in the settings store in step with whether any widget of that size
 * is placed. The settings area opens the config screen, or the premium option screen when the user
 * has neither a widget ticket nor premium.
 */
package com.synodor.app.trafficmonitor.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.RemoteViews
import com.synodor.app.trafficmonitor.R
import com.synodor.app.trafficmonitor.billing.PremiumUserOptionActivity
import unnamed.WidgetSpec
import unnamed.WidgetType
import util.NetworkTypes
import util.PeriodUtils
import util.PrefsProvider
import x1.DatabaseProvider
import java.util.Locale

/**
 * The home-screen traffic widgets. Each widget shows the traffic of its configured period and
 * network (TrafficMonitorWidgetConfigActivity stores them under "<id>_…") from the recorded data,
 * in its unit and colours. The 1x1 widget has one value text; the wider ones show the mobile limit
 * beside the value.
 */
open class TrafficMonitorWidgetProvider(private val spec: WidgetSpec) : AppWidgetProvider() {

    /**
     * Redraws only the ids the system passes, with this provider's spec.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        update(context, appWidgetManager, appWidgetIds, spec)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // super handles the standard widget broadcasts first; the refresh action is handled here
        // and redraws every size, not only this provider's.
        super.onReceive(context, intent)
        if (ACTION_REFRESH == intent.action) {
            updateAll(context)
        }
    }

    override fun onEnabled(context: Context) {
        PrefsProvider.getPreferences(context).edit().putBoolean(spec.enabledKey, true).apply()
    }

    override fun onDisabled(context: Context) {
        PrefsProvider.getPreferences(context).edit().putBoolean(spec.enabledKey, false).apply()
    }

    companion object {
        /**
         * Sent with an explicit component from buildViews, so only the provider of the tapped
         * widget receives it.
         */
        const val ACTION_REFRESH = "com.synodor.app.trafficmonitor.action.APPWIDGET_REFRESH"

        /** Redraws every placed widget of every size, e.g. after recording. */
        @JvmStatic
        fun updateAll(context: Context) {
            // Each size is looked up on its own, so a size with no placed widgets costs only the
            // id lookup.
            for (spec in WidgetType.ALL) {
                update(context, spec as WidgetSpec)
            }
        }

        /** Redraws every placed widget of one size. */
        @JvmStatic
        fun update(context: Context, spec: WidgetSpec) {
            val manager = AppWidgetManager.getInstance(context)
            // With no widget of this size placed the id array is empty and nothing is redrawn.
            update(context, manager, manager.getAppWidgetIds(ComponentName(context, spec.providerClass)), spec)
        }

        private fun update(context: Context, manager: AppWidgetManager, ids: IntArray, spec: WidgetSpec) {
            for (id in ids) {
                // Each widget gets its own views because period, network, unit and colours are
                // stored per id.
                manager.updateAppWidget(id, buildViews(context, id, spec))
            }
        }

        /** Bytes of the network over [start, end) from the recorded device traffic. */
        @JvmStatic
        fun usedBytes(context: Context, networkType: String, start: Long, end: Long): Long {
            var used = 0L
            // Whole rows overlapping the range are summed, so a row crossing a bound counts in
            // full: a row from 9:50 to 10:10 with 5 MB counts all 5 MB in a range starting at
            // 10:00. Any type other than "WIFI" sums the mobile counters.
            for (row in DatabaseProvider.get(context).dataRecordDao().getBetween(start, end)) {
                used += if (networkType == "WIFI") row.wifiRx + row.wifiTx else row.mobileRx + row.mobileTx
            }
            return used
        }

        /**
         * An unknown type is shown as the raw stored string.
         */
        private fun networkLabel(context: Context, networkType: String): String = when (networkType) {
            "MOBILE" -> context.getString(R.string.label_mobile)
            "WIFI" -> context.getString(R.string.label_wifi)
            else -> networkType
        }

        /** Value, " / limit" (wide widgets with a limit only) and unit, in GB or MB. */
        private fun trafficLabel(context: Context, isGb: Boolean, used: Long, limit: Long, showLimit: Boolean): Array<String> {
            // Binary units: 2,684,354,560 bytes is 2.50 GB; at 100 GB or more only one decimal is
            // kept.
            return if (isGb) {
                val gigabytes = used / 1_073_741_824f
                arrayOf(
                    String.format(Locale.getDefault(), if (gigabytes >= 100f) "%.1f" else "%.2f", gigabytes),
                    if (limit != 0L && showLimit) " / " + String.format(Locale.getDefault(), "%.2f", limit / 1_073_741_824f) else "",
                    context.getString(R.string.label_gb),
                )
            } else {
                // 524,288,000 bytes is 500.0 MB; from 1000 MB on no decimals are shown. A zero
                // limit leaves the limit part empty.
                val megabytes = used / 1_048_576f
                arrayOf(
                    String.format(Locale.getDefault(), if (megabytes >= 1000f) "%.0f" else "%.1f", megabytes),
                    if (limit != 0L && showLimit) " / " + String.format(Locale.getDefault(), "%.1f", limit / 1_048_576f) else "",
                    context.getString(R.string.label_mb),
                )
            }
        }

        private fun buildViews(context: Context, appWidgetId: Int, spec: WidgetSpec): RemoteViews {
            val prefs = PrefsProvider.getPreferences(context)
            // A widget with no stored settings gets period type 0, the mobile network, MB, light
            // text on a dark translucent background and visible buttons.
            val periodType = prefs.getInt("${appWidgetId}_period_type", 0)
            // A null from getString falls back to MOBILE, keeping the value non-null.
            val networkType = prefs.getString("${appWidgetId}_network_type", "MOBILE") ?: "MOBILE"
            val isGb = prefs.getBoolean("${appWidgetId}_unit_is_gb", false)
            val textColor = prefs.getInt("${appWidgetId}_text_color", Color.parseColor("#fffafafa"))
            val backgroundColor = prefs.getInt("${appWidgetId}_background_color", Color.parseColor("#bb212121"))
            val showButtons = prefs.getBoolean("${appWidgetId}_show_buttons", true)
            // The widget settings are a widget-ticket (or premium) feature.
            val showSettings = PrefsProvider.hasWidgetTicket(context) || PrefsProvider.isPremiumUser(context)

            // range[0] and range[1] are the period's start and end, passed straight to the summing
            // query.
            val range = PeriodUtils.getPeriodRange(context, periodType)
            val used = usedBytes(context, networkType, range[0], range[1])
            // Only the mobile network has a limit; for Wi-Fi the limit is 0, which hides the limit
            // text and selects the full bar below.
            val limit = if (networkType == "MOBILE") NetworkTypes.limitBytes(context, periodType) else 0L
            val periods = context.resources.getStringArray(R.array.period_spinner_entries)
            // A period type outside the spinner entries gives an empty label instead of an index
            // error.
            val periodLabel = if (periodType in periods.indices) periods[periodType] else ""
            // Identity comparison with the 1x1 spec selects the single-text layout, and then the
            // limit is never shown.
            val compact = spec === WidgetType.widget1x1
            val traffic = trafficLabel(context, isGb, used, limit, !compact)

            val views = RemoteViews(context.packageName, spec.layoutId)
            // Without a launch intent the base area gets no click action.
            context.packageManager.getLaunchIntentForPackage(context.packageName)?.let { launch ->
                launch.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
                // appWidgetId as request code keeps one launch PendingIntent per widget.
                views.setOnClickPendingIntent(R.id.base, PendingIntent.getActivity(context, appWidgetId, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            }
            if (compact) {
                views.setTextViewText(R.id.period_label, periodLabel)
                views.setTextViewText(R.id.network_label, networkLabel(context, networkType))
                // The limit part is empty here because showLimit was false for the compact layout.
                views.setTextViewText(R.id.value, traffic[0] + traffic[1] + traffic[2])
                views.setTextColor(R.id.period_label, textColor)
                views.setTextColor(R.id.network_label, textColor)
                views.setTextColor(R.id.value, textColor)
                views.setViewVisibility(R.id.icon_layout, if (showButtons) View.VISIBLE else View.GONE)
            } else {
                views.setTextViewText(R.id.label, periodLabel + " - " + networkLabel(context, networkType))
                views.setTextViewText(R.id.current_value, traffic[0])
                views.setTextViewText(R.id.unit_value, traffic[2])
                // An empty limit part, as for Wi-Fi or a zero limit, hides the limit view.
                if (traffic[1].isNotEmpty()) {
                    views.setTextViewText(R.id.limit_value, traffic[1])
                    views.setViewVisibility(R.id.limit_value, View.VISIBLE)
                } else {
                    views.setViewVisibility(R.id.limit_value, View.GONE)
                }
                for (id in intArrayOf(R.id.label, R.id.current_value, R.id.limit_value, R.id.unit_value)) {
                    views.setTextColor(id, textColor)
                }
                val buttons = if (showButtons) View.VISIBLE else View.GONE
                views.setViewVisibility(R.id.icon_refresh, buttons)
                views.setViewVisibility(R.id.icon_setting, buttons)
            }
            // The mobile bar shows what is left of the limit, in whole MiB; other networks a full bar.
            if (networkType == "MOBILE") {
                // A 1 GB limit is 1024 MiB; with 300 MiB used the bar stands at 724 of 1024. Usage
                // above the limit gives a negative progress value, and a zero limit a maximum of
                // 0.
                val limitMb = (limit / 1_048_576L).toInt()
                views.setProgressBar(R.id.value_progress, limitMb, limitMb - (used / 1_048_576L).toInt(), false)
            } else {
                views.setProgressBar(R.id.value_progress, 100, 100, false)
            }
            // The bar's background takes the text colour.
            views.setInt(R.id.value_progress, "setBackgroundColor", textColor)
            views.setInt(R.id.background_view, "setBackgroundColor", backgroundColor)

            // The explicit component delivers the refresh only to this size's provider, whose
            // onReceive then redraws every size.
            val refresh = Intent(ACTION_REFRESH).setComponent(ComponentName(context, spec.providerClass))
            views.setOnClickPendingIntent(R.id.touch_area_refresh,
                PendingIntent.getBroadcast(context, 0, refresh, PendingIntent.FLAG_IMMUTABLE))
            // The widget's current settings are passed to the config screen's intent factory.
            val setting = if (showSettings) {
                TrafficMonitorWidgetConfigActivity.FACTORY.createIntent(context, appWidgetId, networkType, periodType,
                    isGb, textColor, backgroundColor, showButtons)
            } else {
                Intent(context, PremiumUserOptionActivity::class.java)
            }
            // appWidgetId as request code with FLAG_UPDATE_CURRENT keeps one settings
            // PendingIntent per widget, replaced with the latest intent on each redraw.
            views.setOnClickPendingIntent(R.id.touch_area_setting, PendingIntent.getActivity(context, appWidgetId, setting,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            return views
        }
    }
}
