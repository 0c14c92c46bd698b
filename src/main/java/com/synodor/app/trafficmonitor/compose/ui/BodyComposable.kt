/*
 * Three-argument lambda that draws the settings screen body by passing the activity and
 * a0_2.h(g_2.h, it) to SettingActivityCompose.callScreen. A bit test on dirty, together with
 * composer.t(), can send the call to composer.B() alone instead. ScaffoldComposable wraps this
 * lambda through c_2.b under key 380706886, the same key this lambda passes to m_2.Z.
 */
package com.synodor.app.trafficmonitor.compose.ui

import e0.k_2
import e0.m_2
import kotlin.jvm.internal.Lambda
import p0.g_2
import s.a0_2
import s.c0_2

internal class BodyComposable(
    private val activity: SettingActivityCompose
) : Lambda<Unit>(3), Function3<c0_2, k_2, Int, Unit> {
    override fun invoke(it: c0_2, composer: k_2, changed: Int) {
        // Mark whether the padding argument changed when the caller left it unspecified
        var dirty = changed
        // The 0xe mask covers bits 2, 4 and 8. Only when all three are clear is composer.N(it)
        // consulted: it adds 4 when true and 2 otherwise.
        if ((changed and 0xe) == 0) {
            dirty = dirty or (if (composer.N(it)) 4 else 2)
        }
        // 0x5b keeps bits 1, 2, 8, 16 and 64. For example, changed 16 with composer.N false gives
        // dirty 18, and 18 and 0x5b is 18, so only composer.B() runs if composer.t() is also true.
        if ((dirty and 0x5b) == 18 && composer.t()) {
            composer.B()
        } else {
            // m_2.Z and m_2.Y are each guarded by m_2.O(), so they run as a pair or not at all.
            if (m_2.O()) {
                m_2.Z(
                    380706886,
                    changed,
                    -1,
                    "com.synodor.app.trafficmonitor.compose.ui.SettingActivityCompose.onCreate.<anonymous>.<anonymous>.<anonymous> (SettingActivityCompose.kt:85)"
                )
            }
            SettingActivityCompose.callScreen(
                activity,
                a0_2.h(g_2.h, it),
                composer,
                64
            )
            if (m_2.O()) {
                m_2.Y()
            }
        }
    }
}
