/*
 * Provides the confirming button content for the hidden-apps reset dialog, handed to h_2.b with a
 * click lambda and SettingButtonContents.resetHideAppsConfirm(). The holder, scope and context
 * captured at construction are all shared with that lambda. A new lambda is built on each pass
 * through content and is not cached in the composer. The dismiss contents in this package do cache
 * theirs.
 */
package com.synodor.app.trafficmonitor.compose.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.material3.h_2
import com.synodor.app.trafficmonitor.R
import composables.SettingButtonContents
import e0.k_2
import e0.m_2
import e0.u0_2
import na.b1_2
import na.g_2
import na.l0_2
import prefs.HideAppsPrefs

internal class ResetHideAppsContent(
    private val dialogState: u0_2<Boolean>,
    private val scope: l0_2,
    private val context: Context,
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
        // true; then composer.B() runs instead. For example, changed 2 gives 2 and 11 = 2, so
        // composer.t() decides, while changed 3 gives 3 and 11 = 3, so the body runs without
        // consulting composer.
        if ((changed and 11) != 2 || !composer!!.t()) {
            if (m_2.O()) {
                m_2.Z(
                    -1228187617,
                    changed,
                    -1,
                    "com.synodor.app.trafficmonitor.compose.ui.SettingActivityCompose.ResetHideAppsPref.<anonymous> (SettingActivityCompose.kt:856)",
                )
            }
            // Closes the dialog, resets the hidden apps in the background and confirms with a toast on the main thread.
            h_2.b(
                {
                    // The holder is cleared before the g_2.d block is started, so the dialog state
                    // flips even if the later reset work fails.
                    dialogState.value = false
                    g_2.d(scope, b1_2.b()) {
                        HideAppsPrefs
                            .reset(context)
                        // This block is nested after HideAppsPrefs.reset inside the outer block,
                        // so the toast is requested only once reset has returned normally.
                        g_2.g(
                            b1_2.c(),
                        ) {
                            Toast
                                .makeText(context, R.string.toast_message_reset_hide_apps, Toast.LENGTH_SHORT)
                                .show()
                        }
                    }
                },
                null,
                false,
                null,
                null,
                null,
                null,
                null,
                null,
                SettingButtonContents.resetHideAppsConfirm(),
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
