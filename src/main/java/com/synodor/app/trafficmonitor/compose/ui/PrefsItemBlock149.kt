/*
 * Provides the entry made by callMonthLimitNotificationPref of the held SettingActivityCompose as
 * item content, wrapped in trace markers that are recorded only during an active trace.
 */
package com.synodor.app.trafficmonitor.compose.ui

import prefs.PrefsItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class PrefsItemBlock149(
    private val compose: SettingActivityCompose
) : Function3<PrefsItemScope, Composer?, Int, Unit> {
    override fun invoke(p1: PrefsItemScope, p2: Composer?, p3: Int) {
        content(p1, p2, p3)
    }

    /**
     * invoke and direct callers reach the same body, and `$changed` feeds only the trace start
     * call.
     */
    fun content(prefsItem: PrefsItemScope, `$composer`: Composer?, `$changed`: Int) {
        if (isTraceInProgress()) traceEventStart(
            -538011285,
            `$changed`,
            -1,
            "com.synodor.app.trafficmonitor.compose.ui.SettingActivityCompose.Screen.<anonymous>.<anonymous>.<anonymous> (SettingActivityCompose.kt:149)"
        )
        this@PrefsItemBlock149.compose.callMonthLimitNotificationPref(`$composer`, 0b1000)
        if (isTraceInProgress()) traceEventEnd()
    }
}
