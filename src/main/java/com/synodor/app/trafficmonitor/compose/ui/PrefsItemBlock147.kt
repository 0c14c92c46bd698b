/*
 * Wraps callThreeDaysLimitNotificationPref of SettingActivityCompose as an item-content function.
 * Each invocation optionally opens a trace section, calls the method with the given Composer and
 * closes the section.
 */
package com.synodor.app.trafficmonitor.compose.ui

import prefs.PrefsItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class PrefsItemBlock147(
    private val compose: SettingActivityCompose
) : Function3<PrefsItemScope, Composer?, Int, Unit> {
    override fun invoke(p1: PrefsItemScope, p2: Composer?, p3: Int) {
        content(p1, p2, p3)
    }

    fun content(prefsItem: PrefsItemScope, `$composer`: Composer?, `$changed`: Int) {
        if (isTraceInProgress()) traceEventStart(
            1245645460,
            `$changed`,
            -1,
            "com.synodor.app.trafficmonitor.compose.ui.SettingActivityCompose.Screen.<anonymous>.<anonymous>.<anonymous> (SettingActivityCompose.kt:147)"
        )
        // Uses the flags constant 0b1000 (8) rather than deriving it from the incoming `$changed`.
        this@PrefsItemBlock147.compose.callThreeDaysLimitNotificationPref(`$composer`, 0b1000)
        if (isTraceInProgress()) traceEventEnd()
    }
}
