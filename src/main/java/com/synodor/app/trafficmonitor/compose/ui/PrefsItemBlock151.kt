/*
 * Renders the entry built by callLastMonthTrafficReportNotificationPref on the held
 * SettingActivityCompose. It acts as item content for the preferences list, with optional trace
 * markers around the call.
 */
package com.synodor.app.trafficmonitor.compose.ui

import prefs.PrefsItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * The only state is the screen reference passed in, so each instance is tied to one screen object
 * for its lifetime.
 */
internal class PrefsItemBlock151(
    private val compose: SettingActivityCompose
) : Function3<PrefsItemScope, Composer?, Int, Unit> {
    override fun invoke(p1: PrefsItemScope, p2: Composer?, p3: Int) {
        content(p1, p2, p3)
    }

    fun content(prefsItem: PrefsItemScope, `$composer`: Composer?, `$changed`: Int) {
        if (isTraceInProgress()) traceEventStart(
            -506374163,
            `$changed`,
            -1,
            "com.synodor.app.trafficmonitor.compose.ui.SettingActivityCompose.Screen.<anonymous>.<anonymous>.<anonymous> (SettingActivityCompose.kt:151)"
        )
        this@PrefsItemBlock151.compose.callLastMonthTrafficReportNotificationPref(`$composer`,
            0b1000)
        if (isTraceInProgress()) traceEventEnd()
    }
}
