/*
 * Two-argument lambda that calls u0_2.a with two composables built by c_2.b: ContentComposable
 * under key -138910981 and BodyComposable under key 380706886, both holding the same activity. The
 * key each wrapper receives matches the key that lambda passes to m_2.Z. As in those lambdas, the
 * bit test on changed together with composer.t() can route the call to composer.B() alone.
 */
package com.synodor.app.trafficmonitor.compose.ui

import androidx.compose.material3.u0_2
import e0.k_2
import e0.m_2
import kotlin.jvm.internal.Lambda
import l0.c_2

internal class ScaffoldComposable(
    private val activity: SettingActivityCompose
) : Lambda<Unit>(2), Function2<k_2, Int, Unit> {
    override fun invoke(composer: k_2, changed: Int) {
        if ((changed and 0xb) == 2 && composer.t()) {
            composer.B()
        } else {
            if (m_2.O()) {
                m_2.Z(
                    874659895,
                    changed,
                    -1,
                    "com.synodor.app.trafficmonitor.compose.ui.SettingActivityCompose.onCreate.<anonymous>.<anonymous> (SettingActivityCompose.kt:84)"
                )
            }
            // ContentComposable fills the second argument and BodyComposable the tenth. The other
            // leading positions are null or zero, and the trailing integers are passed as
            // literals.
            u0_2.a(
                null,
                c_2.b(
                    composer,
                    -138910981,
                    true,
                    ContentComposable(activity)
                ),
                null,
                null,
                null,
                0,
                0L,
                0L,
                null,
                c_2.b(
                    composer,
                    380706886,
                    true,
                    BodyComposable(activity)
                ),
                composer,
                805306416,
                509
            )
            if (m_2.O()) {
                m_2.Y()
            }
        }
    }
}
