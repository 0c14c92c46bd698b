/*
 * Shows one settings entry by calling callHideWifiDataInGraphPref on the held screen object,
 * wrapped in a trace section that is recorded only while a trace is being captured.
 */
package com.synodor.app.trafficmonitor.compose.ui

import prefs.PrefsItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class PrefsItemBlock131(
    private val compose: SettingActivityCompose
) : Function3<PrefsItemScope, Composer?, Int, Unit> {
    override fun invoke(p1: PrefsItemScope, p2: Composer?, p3: Int) {
        content(p1, p2, p3)
    }

    fun content(prefsItem: PrefsItemScope, `$composer`: Composer?, `$changed`: Int) {
        // Start and end are each guarded by isTraceInProgress, so with no trace running the call
        // adds only two checks.
        if (isTraceInProgress()) traceEventStart(
            -1336549449,
            `$changed`,
            -1,
            "com.synodor.app.trafficmonitor.compose.ui.SettingActivityCompose.Screen.<anonymous>.<anonymous>.<anonymous> (SettingActivityCompose.kt:131)"
        )
        this@PrefsItemBlock131.compose.callHideWifiDataInGraphPref(`$composer`, 0b1000)
        if (isTraceInProgress()) traceEventEnd()
    }
}
