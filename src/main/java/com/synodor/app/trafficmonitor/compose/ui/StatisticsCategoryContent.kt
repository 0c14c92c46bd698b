/*
 * Supplies a three-argument content callback that reads the statistics category title from string
 * resources and passes it to callHeader with the captured compose instance and composer. The e_2
 * argument is never read.
 */
package com.synodor.app.trafficmonitor.compose.ui

import b9.e_2
import com.synodor.app.trafficmonitor.R
import e0.k_2
import e0.m_2

internal class StatisticsCategoryContent(private val compose: SettingActivityCompose) : Function3<e_2, k_2?, Int, Unit> {
    override fun invoke(
        p1: e_2,
        p2: k_2?,
        p3: Int,
    ) {
        content(p1, p2, p3)
    }

    fun content(
        prefsItem: e_2,
        composer: k_2?,
        changed: Int,
    ) {
        if (m_2.O()) {
            m_2.Z(
                795115638,
                changed,
                -1,
                "com.synodor.app.trafficmonitor.compose.ui.SettingActivityCompose.Screen.<anonymous>.<anonymous>.<anonymous> (SettingActivityCompose.kt:130)",
            )
        }
        // The title is looked up again on every pass through content rather than stored, so a
        // change of resources is picked up the next time content runs.
        val xPref3 = compose.getString(R.string.pref_category_title_statistics_screen)
        // The fixed value 64 is passed in place of the incoming changed value.
        SettingActivityCompose.callHeader(
            compose,
            xPref3,
            composer,
            64,
        )
        if (m_2.O()) {
            m_2.Y()
        }
    }
}
