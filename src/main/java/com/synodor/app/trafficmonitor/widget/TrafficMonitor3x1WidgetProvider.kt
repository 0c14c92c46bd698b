/*
 * Widget provider bound to the 3x1 spec; its static helper redraws every placed 3x1 widget.
 */
package com.synodor.app.trafficmonitor.widget

import android.content.Context
import unnamed.WidgetType

class TrafficMonitor3x1WidgetProvider : TrafficMonitorWidgetProvider(WidgetType.widget3x1) {
    companion object {
        @JvmStatic
        fun updateAllWidgets(context: Context) = update(context, WidgetType.widget3x1)
    }
}
