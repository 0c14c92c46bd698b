/*
 * Provides the item content for one settings entry by calling callTodayLimitCalcMethodPref on the
 * held screen object. The tracing markers around the call appear only in a captured trace.
 */
package com.synodor.app.trafficmonitor.compose.ui

import prefs.PrefsItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class PrefsItemBlock139(
    private val compose: SettingActivityCompose
) : Function3<PrefsItemScope, Composer?, Int, Unit> {
    override fun invoke(p1: PrefsItemScope, p2: Composer?, p3: Int) {
        content(p1, p2, p3)
    }

    fun content(prefsItem: PrefsItemScope, `$composer`: Composer?, `$changed`: Int) {
        // The label and key identify this block in a trace. `$changed` is recorded with the
        // section but is not otherwise read here.
        if (isTraceInProgress()) traceEventStart(
            -1012568115,
            `$changed`,
            -1,
            "com.synodor.app.trafficmonitor.compose.ui.SettingActivityCompose.Screen.<anonymous>.<anonymous>.<anonymous> (SettingActivityCompose.kt:139)"
        )
        this@PrefsItemBlock139.compose.callTodayLimitCalcMethodPref(`$composer`, 0b1000)
        if (isTraceInProgress()) traceEventEnd()
    }
}
