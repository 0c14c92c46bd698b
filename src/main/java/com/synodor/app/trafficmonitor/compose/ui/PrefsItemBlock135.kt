/*
 * Supplies item content that calls callTrafficLimitMonthPref on the owning SettingActivityCompose,
 * with a named trace section around the call when tracing is active.
 */
package com.synodor.app.trafficmonitor.compose.ui

import prefs.PrefsItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * Holds no state beyond the screen reference, so repeated invocations behave the same each time.
 */
internal class PrefsItemBlock135(
    private val compose: SettingActivityCompose
) : Function3<PrefsItemScope, Composer?, Int, Unit> {
    override fun invoke(p1: PrefsItemScope, p2: Composer?, p3: Int) {
        content(p1, p2, p3)
    }

    fun content(prefsItem: PrefsItemScope, `$composer`: Composer?, `$changed`: Int) {
        if (isTraceInProgress()) traceEventStart(
            858389882,
            `$changed`,
            -1,
            "com.synodor.app.trafficmonitor.compose.ui.SettingActivityCompose.Screen.<anonymous>.<anonymous>.<anonymous> (SettingActivityCompose.kt:135)"
        )
        // Everything rendered comes from the callee; this class adds only the tracing around it.
        this@PrefsItemBlock135.compose.callTrafficLimitMonthPref(`$composer`, 0b1000)
        if (isTraceInProgress()) traceEventEnd()
    }
}
