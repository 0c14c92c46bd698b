/*
 * Builds dismiss button content for a dialog whose visibility is kept in the shared Boolean
 * holder. It passes a click lambda that sets the holder to false, together with
 * SettingButtonContents.resetHideAppsDismiss(), to h_2.b. The lambda is kept through composer
 * between the e and J calls, so later passes can reuse it.
 */
package com.synodor.app.trafficmonitor.compose.ui

import androidx.compose.material3.h_2
import composables.SettingButtonContents
import e0.k_2
import e0.m_2
import e0.u0_2

internal class TrafficLimitDialogContent(private val dialogState: u0_2<Boolean>) : Function2<k_2?, Int, Unit> {
    override fun invoke(
        p1: k_2?,
        p2: Int,
    ) {
        content(p1, p2)
    }

    fun content(
        composer: k_2?,
        changed: Int,
    ) {
        // The body is skipped only when changed masked with 11 equals 2 and composer.t() returns
        // true; for example, changed 3 gives 3 and runs the body, while changed 2 defers to
        // composer.t().
        if ((changed and 11) != 2 || !composer!!.t()) {
            if (m_2.O()) {
                m_2.Z(
                    1342171357,
                    changed,
                    -1,
                    "com.synodor.app.trafficmonitor.compose.ui.SettingActivityCompose.ResetHideAppsPref.<anonymous> (SettingActivityCompose.kt:880)",
                )
            }
            composer!!.e(1157296644)
            val invalid = composer.N(dialogState)
            var rememberedValue = composer.f()
            // A new lambda is built and handed to composer.G only when composer.N(dialogState) is
            // true or composer.f() returned the value of k_2.a.a(); otherwise the value returned
            // by composer.f() is reused.
            if (invalid || rememberedValue == k_2.a.a()) {
                rememberedValue = { dialogState.value = false }
                composer.G(rememberedValue)
            }
            composer.J()
            // The cast relies on rememberedValue being either the lambda just built or the one
            // previously handed to composer.G.
            h_2.b(
                rememberedValue as Function0<Unit>,
                null,
                false,
                null,
                null,
                null,
                null,
                null,
                null,
                SettingButtonContents.resetHideAppsDismiss(),
                composer,
                805306368, 510,
            )
            if (m_2.O()) {
                m_2.Y()
            }
        } else {
            composer.B()
        }
    }
}
