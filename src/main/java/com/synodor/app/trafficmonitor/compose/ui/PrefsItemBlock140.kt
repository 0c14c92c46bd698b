/*
 * Lets a preferences list render the entry produced by callLimitClosingDatePref. The object keeps
 * a SettingActivityCompose and, when invoked, forwards to content, which calls that method between
 * optional trace start and end markers.
 */
package com.synodor.app.trafficmonitor.compose.ui

import prefs.PrefsItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class PrefsItemBlock140(
    private val compose: SettingActivityCompose
) : Function3<PrefsItemScope, Composer?, Int, Unit> {
    override fun invoke(p1: PrefsItemScope, p2: Composer?, p3: Int) {
        content(p1, p2, p3)
    }

    fun content(prefsItem: PrefsItemScope, `$composer`: Composer?, `$changed`: Int) {
        if (isTraceInProgress()) traceEventStart(
            1150734094,
            `$changed`,
            -1,
            "com.synodor.app.trafficmonitor.compose.ui.SettingActivityCompose.Screen.<anonymous>.<anonymous>.<anonymous> (SettingActivityCompose.kt:140)"
        )
        // Passes 0b1000 (8) as a fixed flag value, the same constant used by the other item blocks
        // in this package.
        this@PrefsItemBlock140.compose.callLimitClosingDatePref(`$composer`, 0b1000)
        if (isTraceInProgress()) traceEventEnd()
    }
}
