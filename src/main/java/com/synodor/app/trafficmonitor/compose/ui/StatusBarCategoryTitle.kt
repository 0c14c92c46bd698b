/*
 * Produces the status-bar category heading. When invoked, it reads the title from a string
 * resource through the held SettingActivityCompose and passes that text to its callHeader, with a
 * trace section around the call while a trace is being captured.
 */
package com.synodor.app.trafficmonitor.compose.ui

import prefs.PrefsItemScope
import com.synodor.app.trafficmonitor.R
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class StatusBarCategoryTitle(
    private val compose: SettingActivityCompose
) : Function3<PrefsItemScope, Composer?, Int, Unit> {
    override fun invoke(p1: PrefsItemScope, p2: Composer?, p3: Int) {
        content(p1, p2, p3)
    }

    fun content(prefsItem: PrefsItemScope, `$composer`: Composer?, `$changed`: Int) {
        if (isTraceInProgress()) traceEventStart(
            1933108541,
            `$changed`,
            -1,
            "com.synodor.app.trafficmonitor.compose.ui.SettingActivityCompose.Screen.<anonymous>.<anonymous>.<anonymous> (SettingActivityCompose.kt:126)"
        )
        // The title is looked up on each call instead of being stored, and the flags argument is
        // the fixed 0b1000000, which is 64.
        this@StatusBarCategoryTitle.compose
            .callHeader(this@StatusBarCategoryTitle.compose.getString(R.string.pref_category_title_show_status_bar),
                `$composer`, 0b1000000)
        if (isTraceInProgress()) traceEventEnd()
    }
}
