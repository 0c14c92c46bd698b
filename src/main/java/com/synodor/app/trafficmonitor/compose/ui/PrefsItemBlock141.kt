/*
 * Turns callStartOfWeekPref on SettingActivityCompose into a reusable item-content function,
 * guarded by trace markers that fire only during an active trace.
 */
package com.synodor.app.trafficmonitor.compose.ui

import prefs.PrefsItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class PrefsItemBlock141(
    private val compose: SettingActivityCompose
) : Function3<PrefsItemScope, Composer?, Int, Unit> {
    override fun invoke(p1: PrefsItemScope, p2: Composer?, p3: Int) {
        content(p1, p2, p3)
    }

    /**
     * Reached either directly or through invoke; in both cases the Composer passed in is the one
     * the callee uses.
     */
    fun content(prefsItem: PrefsItemScope, `$composer`: Composer?, `$changed`: Int) {
        if (isTraceInProgress()) traceEventStart(
            -980930993,
            `$changed`,
            -1,
            "com.synodor.app.trafficmonitor.compose.ui.SettingActivityCompose.Screen.<anonymous>.<anonymous>.<anonymous> (SettingActivityCompose.kt:141)"
        )
        this@PrefsItemBlock141.compose.callStartOfWeekPref(`$composer`, 0b1000)
        if (isTraceInProgress()) traceEventEnd()
    }
}
