/*
 * Renders the limit-setting category heading on the settings screen. An instance holds a
 * SettingActivityCompose. Each invocation looks up the heading text from a string resource and
 * hands it to that owner's callHeader, bracketed by optional trace markers.
 */
package com.synodor.app.trafficmonitor.compose.ui

import prefs.PrefsItemScope
import com.synodor.app.trafficmonitor.R
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class LimitSettingCategoryTitle(
    private val compose: SettingActivityCompose
) : Function3<PrefsItemScope, Composer?, Int, Unit> {
    /**
     * Forwards the three arguments unchanged and in order, so the object can be passed wherever
     * this function type is expected.
     */
    override fun invoke(p1: PrefsItemScope, p2: Composer?, p3: Int) {
        content(p1, p2, p3)
    }

    fun content(prefsItem: PrefsItemScope, `$composer`: Composer?, `$changed`: Int) {
        if (isTraceInProgress()) traceEventStart(
            -1304912327,
            `$changed`,
            -1,
            "com.synodor.app.trafficmonitor.compose.ui.SettingActivityCompose.Screen.<anonymous>.<anonymous>.<anonymous> (SettingActivityCompose.kt:134)"
        )
        this@LimitSettingCategoryTitle.compose
            .callHeader(this@LimitSettingCategoryTitle.compose.getString(R.string.pref_category_title_limit_setting),
                `$composer`, 0b1000000)
        if (isTraceInProgress()) traceEventEnd()
    }
}
