/*
 * Places the entry built by callTodayLimitNotificationPref in the settings list. It acts as
 * Function3 item content that calls into the held SettingActivityCompose between optional trace
 * markers.
 */
package com.synodor.app.trafficmonitor.compose.ui

import prefs.PrefsItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class PrefsItemBlock146(
    private val compose: SettingActivityCompose
) : Function3<PrefsItemScope, Composer?, Int, Unit> {
    /**
     * Calling this object with function-call syntax lands here, and the call simply hands off to
     * content.
     */
    override fun invoke(p1: PrefsItemScope, p2: Composer?, p3: Int) {
        content(p1, p2, p3)
    }

    fun content(prefsItem: PrefsItemScope, `$composer`: Composer?, `$changed`: Int) {
        if (isTraceInProgress()) traceEventStart(
            -917656749,
            `$changed`,
            -1,
            "com.synodor.app.trafficmonitor.compose.ui.SettingActivityCompose.Screen.<anonymous>.<anonymous>.<anonymous> (SettingActivityCompose.kt:146)"
        )
        this@PrefsItemBlock146.compose.callTodayLimitNotificationPref(`$composer`, 0b1000)
        if (isTraceInProgress()) traceEventEnd()
    }
}
