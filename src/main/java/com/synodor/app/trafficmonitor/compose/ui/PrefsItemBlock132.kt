/*
 * Adapts callOrderOfAppTrafficsPref on a SettingActivityCompose into a Function3 so a preferences
 * list can invoke it as item content. invoke forwards to content, which makes the rendering call.
 */
package com.synodor.app.trafficmonitor.compose.ui

import prefs.PrefsItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class PrefsItemBlock132(
    private val compose: SettingActivityCompose
) : Function3<PrefsItemScope, Composer?, Int, Unit> {
    override fun invoke(p1: PrefsItemScope, p2: Composer?, p3: Int) {
        content(p1, p2, p3)
    }

    fun content(prefsItem: PrefsItemScope, `$composer`: Composer?, `$changed`: Int) {
        if (isTraceInProgress()) traceEventStart(
            826752760,
            `$changed`,
            -1,
            "com.synodor.app.trafficmonitor.compose.ui.SettingActivityCompose.Screen.<anonymous>.<anonymous>.<anonymous> (SettingActivityCompose.kt:132)"
        )
        // The caller's Composer is handed straight on, and the second argument is the constant
        // 0b1000, which is 8, rather than the incoming `$changed`.
        this@PrefsItemBlock132.compose.callOrderOfAppTrafficsPref(`$composer`, 0b1000)
        if (isTraceInProgress()) traceEventEnd()
    }
}
