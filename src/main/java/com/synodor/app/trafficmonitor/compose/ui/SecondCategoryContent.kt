/*
 * Supplies a three-argument content callback that hands the captured SettingActivityCompose and
 * the given composer to callTrafficLimitDayPref. The e_2 argument is never read, and the fixed
 * value 8 is passed in place of the incoming changed value.
 */
package com.synodor.app.trafficmonitor.compose.ui

import b9.e_2
import e0.k_2
import e0.m_2

internal class SecondCategoryContent(private val compose: SettingActivityCompose) : Function3<e_2, k_2?, Int, Unit> {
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
        // The opening m_2.Z call and the closing m_2.Y call share the same m_2.O() guard, so they
        // are made as a pair or skipped together.
        if (m_2.O()) {
            m_2.Z(
                1119096972,
                changed,
                -1,
                "com.synodor.app.trafficmonitor.compose.ui.SettingActivityCompose.Screen.<anonymous>.<anonymous>.<anonymous> (SettingActivityCompose.kt:138)",
            )
        }
        SettingActivityCompose.callTrafficLimitDayPref(
            compose,
            composer,
            8,
        )
        if (m_2.O()) {
            m_2.Y()
        }
    }
}
