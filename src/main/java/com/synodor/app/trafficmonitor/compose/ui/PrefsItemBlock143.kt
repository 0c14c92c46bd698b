/*
 * Supplies callCarryOverTrafficsPref of SettingActivityCompose as item content. Invoking the
 * object runs content, which emits that entry through the caller's Composer and records a trace
 * section when a trace is active.
 */
package com.synodor.app.trafficmonitor.compose.ui

import prefs.PrefsItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * The owner is set once in the constructor and never changes, so every call targets the same
 * screen object.
 */
internal class PrefsItemBlock143(
    private val compose: SettingActivityCompose
) : Function3<PrefsItemScope, Composer?, Int, Unit> {
    override fun invoke(p1: PrefsItemScope, p2: Composer?, p3: Int) {
        content(p1, p2, p3)
    }

    fun content(prefsItem: PrefsItemScope, `$composer`: Composer?, `$changed`: Int) {
        if (isTraceInProgress()) traceEventStart(
            -949293871,
            `$changed`,
            -1,
            "com.synodor.app.trafficmonitor.compose.ui.SettingActivityCompose.Screen.<anonymous>.<anonymous>.<anonymous> (SettingActivityCompose.kt:143)"
        )
        this@PrefsItemBlock143.compose.callCarryOverTrafficsPref(`$composer`, 0b1000)
        if (isTraceInProgress()) traceEventEnd()
    }
}
