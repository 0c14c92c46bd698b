/*
 * Exposes callWeekLimitNotificationPref as a Function3 so the preferences list can render that
 * entry. content holds the call, and invoke only forwards to it.
 */
package com.synodor.app.trafficmonitor.compose.ui

import prefs.PrefsItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class PrefsItemBlock148(
    private val compose: SettingActivityCompose
) : Function3<PrefsItemScope, Composer?, Int, Unit> {
    override fun invoke(p1: PrefsItemScope, p2: Composer?, p3: Int) {
        content(p1, p2, p3)
    }

    fun content(prefsItem: PrefsItemScope, `$composer`: Composer?, `$changed`: Int) {
        // Records this block as a named trace section, keyed by a fixed number and labelled with
        // the enclosing screen lambda. Nothing is recorded when no trace is active.
        if (isTraceInProgress()) traceEventStart(
            -886019627,
            `$changed`,
            -1,
            "com.synodor.app.trafficmonitor.compose.ui.SettingActivityCompose.Screen.<anonymous>.<anonymous>.<anonymous> (SettingActivityCompose.kt:148)"
        )
        this@PrefsItemBlock148.compose.callWeekLimitNotificationPref(`$composer`, 0b1000)
        if (isTraceInProgress()) traceEventEnd()
    }
}
