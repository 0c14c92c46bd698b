/*
 * Widget provider bound to the 1x1 spec; its static helper redraws every placed 1x1 widget.
 */
package com.synodor.app.trafficmonitor.widget

import android.content.Context
import unnamed.WidgetType

class TrafficMonitor1x1WidgetProvider : TrafficMonitorWidgetProvider(WidgetType.widget1x1) {
    companion object {
        @JvmStatic
        fun updateAllWidgets(context: Context) = update(context, WidgetType.widget1x1)
    }
}
