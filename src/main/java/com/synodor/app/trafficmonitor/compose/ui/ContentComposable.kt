/*
 * Two-argument lambda that calls SettingActivityCompose.callTopBarCompose with the activity.
 * ScaffoldComposable wraps it via c_2.b under key -138910981, which is the same key this lambda
 * passes to m_2.Z.
 */
package com.synodor.app.trafficmonitor.compose.ui

import e0.k_2
import e0.m_2
import kotlin.jvm.internal.Lambda

internal class ContentComposable(
    private val activity: SettingActivityCompose
) : Lambda<Unit>(2), Function2<k_2, Int, Unit> {
    override fun invoke(composer: k_2, changed: Int) {
        // 0xb keeps bits 1, 2 and 8. For example, changed 2 masks to 2, and if composer.t() is
        // true only composer.B() runs, with no top bar call.
        if ((changed and 0xb) == 2 && composer.t()) {
            composer.B()
        } else {
            if (m_2.O()) {
                m_2.Z(
                    -138910981,
                    changed,
                    -1,
                    "com.synodor.app.trafficmonitor.compose.ui.SettingActivityCompose.onCreate.<anonymous>.<anonymous>.<anonymous> (SettingActivityCompose.kt:85)"
                )
            }
            SettingActivityCompose.callTopBarCompose(activity, composer, 8)
            if (m_2.O()) {
                m_2.Y()
            }
        }
    }
}
