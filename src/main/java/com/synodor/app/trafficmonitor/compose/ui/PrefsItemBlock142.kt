/*
 * Renders the entry that callUsedTrafficPref builds by wrapping that call on the held
 * SettingActivityCompose in a Function3 item block with optional tracing.
 */
package com.synodor.app.trafficmonitor.compose.ui

import prefs.PrefsItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class PrefsItemBlock142(
    private val compose: SettingActivityCompose
) : Function3<PrefsItemScope, Composer?, Int, Unit> {
    override fun invoke(p1: PrefsItemScope, p2: Composer?, p3: Int) {
        content(p1, p2, p3)
    }

    fun content(prefsItem: PrefsItemScope, `$composer`: Composer?, `$changed`: Int) {
        // The negative number is a fixed identifier for this section; each block in this package
        // uses its own key and label.
        if (isTraceInProgress()) traceEventStart(
            1182371216,
            `$changed`,
            -1,
            "com.synodor.app.trafficmonitor.compose.ui.SettingActivityCompose.Screen.<anonymous>.<anonymous>.<anonymous> (SettingActivityCompose.kt:142)"
        )
        this@PrefsItemBlock142.compose.callUsedTrafficPref(`$composer`, 0b1000)
        if (isTraceInProgress()) traceEventEnd()
    }
}
