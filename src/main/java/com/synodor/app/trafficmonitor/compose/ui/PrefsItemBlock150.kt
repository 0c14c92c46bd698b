/*
 * Adapts callYesterdayTrafficInfoNotificationPref of SettingActivityCompose into a Function3 item
 * block. invoke forwards its arguments to content, which renders that entry and brackets it with
 * optional trace start and end markers.
 */
package com.synodor.app.trafficmonitor.compose.ui

import prefs.PrefsItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class PrefsItemBlock150(
    private val compose: SettingActivityCompose
) : Function3<PrefsItemScope, Composer?, Int, Unit> {
    override fun invoke(p1: PrefsItemScope, p2: Composer?, p3: Int) {
        content(p1, p2, p3)
    }

    fun content(prefsItem: PrefsItemScope, `$composer`: Composer?, `$changed`: Int) {
        if (isTraceInProgress()) traceEventStart(
            1625290924,
            `$changed`,
            -1,
            "com.synodor.app.trafficmonitor.compose.ui.SettingActivityCompose.Screen.<anonymous>.<anonymous>.<anonymous> (SettingActivityCompose.kt:150)"
        )
        // The owner's method receives the caller's Composer and the fixed value 0b1000, which is
        // 8.
        this@PrefsItemBlock150.compose.callYesterdayTrafficInfoNotificationPref(`$composer`,
            0b1000)
        if (isTraceInProgress()) traceEventEnd()
    }
}
