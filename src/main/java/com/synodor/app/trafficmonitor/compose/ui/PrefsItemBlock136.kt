/*
 * Wraps callTrafficLimitWeekPref of SettingActivityCompose as a Function3 item block. invoke
 * passes its arguments to content, which opens a trace section if one is being recorded, makes the
 * call and closes the section.
 */
package com.synodor.app.trafficmonitor.compose.ui

import prefs.PrefsItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class PrefsItemBlock136(
    private val compose: SettingActivityCompose
) : Function3<PrefsItemScope, Composer?, Int, Unit> {
    override fun invoke(p1: PrefsItemScope, p2: Composer?, p3: Int) {
        content(p1, p2, p3)
    }

    fun content(prefsItem: PrefsItemScope, `$composer`: Composer?, `$changed`: Int) {
        if (isTraceInProgress()) traceEventStart(
            -1273275205,
            `$changed`,
            -1,
            "com.synodor.app.trafficmonitor.compose.ui.SettingActivityCompose.Screen.<anonymous>.<anonymous>.<anonymous> (SettingActivityCompose.kt:136)"
        )
        this@PrefsItemBlock136.compose.callTrafficLimitWeekPref(`$composer`, 0b1000)
        // Must stay after the call so the recorded section spans the whole callee.
        if (isTraceInProgress()) traceEventEnd()
    }
}
