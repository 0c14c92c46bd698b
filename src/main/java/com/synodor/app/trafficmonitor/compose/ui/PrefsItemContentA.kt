/*
 * Supplies a three-argument content callback that hands the captured SettingActivityCompose and
 * the given composer to callTrafficLimit3DaysPref. The e_2 argument is never read, and the
 * incoming changed value is not forwarded; the fixed value 8 is passed instead.
 */
package com.synodor.app.trafficmonitor.compose.ui

import b9.e_2
import e0.k_2
import e0.m_2

internal class PrefsItemContentA(private val compose: SettingActivityCompose) : Function3<e_2, k_2?, Int, Unit> {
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
        // This check and the one after the delegation are both m_2.O(), so the opening m_2.Z call
        // and the closing m_2.Y call are made together or not at all.
        if (m_2.O()) {
            m_2.Z(
                890027004,
                changed,
                -1,
                "com.synodor.app.trafficmonitor.compose.ui.SettingActivityCompose.Screen.<anonymous>.<anonymous>.<anonymous> (SettingActivityCompose.kt:137)",
            )
        }
        SettingActivityCompose.callTrafficLimit3DaysPref(
            compose,
            composer,
            8,
        )
        if (m_2.O()) {
            m_2.Y()
        }
    }
}
