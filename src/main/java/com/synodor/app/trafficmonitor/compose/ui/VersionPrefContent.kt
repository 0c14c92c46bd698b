/*
 * Builds the confirming button content for the version dialog. The click lambda runs
 * VersionPrefActions.confirm with the captured context and then sets the shared holder to false.
 * This lambda is created anew on every pass through content, unlike the cached dismiss lambda.
 */
package com.synodor.app.trafficmonitor.compose.ui

import android.content.Context
import androidx.compose.material3.h_2
import composables.SettingButtonContents
import e0.k_2
import e0.m_2
import e0.u0_2
import version.VersionPrefActions

internal class VersionPrefContent(
    private val context: Context,
    private val dialogState: u0_2<Boolean>,
) : Function2<k_2?, Int, Unit> {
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
        // true; otherwise the button content is emitted.
        if ((changed and 11) != 2 || !composer!!.t()) {
            if (m_2.O()) {
                m_2.Z(
                    -177233457,
                    changed,
                    -1,
                    "com.synodor.app.trafficmonitor.compose.ui.SettingActivityCompose.VersionPref.<anonymous> (SettingActivityCompose.kt:1066)",
                )
            }
            h_2.b(
                {
                    // confirm runs before the holder is cleared, so if confirm throws, the holder
                    // stays true and the dialog state is left unchanged.
                    VersionPrefActions
                        .confirm(context)
                    dialogState.value = false
                },
                null,
                false,
                null,
                null,
                null,
                null,
                null,
                null,
                SettingButtonContents.versionConfirm(),
                composer,
                0x30000000, 0x1fe,
            )
            if (m_2.O()) {
                m_2.Y()
            }
        } else {
            composer.B()
        }
    }
}
