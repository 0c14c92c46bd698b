/*
 * Widget provider bound to the 4x1 spec; its static helper redraws every placed 4x1 widget.
 */
package com.synodor.app.trafficmonitor.widget

import android.content.Context
import unnamed.WidgetType

class TrafficMonitor4x1WidgetProvider : TrafficMonitorWidgetProvider(WidgetType.widget4x1) {
    companion object {
        @JvmStatic
        fun updateAllWidgets(context: Context) = update(context, WidgetType.widget4x1)
    }
}
