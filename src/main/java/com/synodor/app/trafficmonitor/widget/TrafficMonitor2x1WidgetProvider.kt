/*
 * Widget provider bound to the 2x1 spec; its static helper redraws every placed 2x1 widget.
 */
package com.synodor.app.trafficmonitor.widget

import android.content.Context
import unnamed.WidgetType

class TrafficMonitor2x1WidgetProvider : TrafficMonitorWidgetProvider(WidgetType.widget2x1) {
    companion object {
        @JvmStatic
        fun updateAllWidgets(context: Context) = update(context, WidgetType.widget2x1)
    }
}
