/*
 * Zero-argument click callback. invoke delegates to onClick, which plays the view's click sound
 * and then starts TermsOfUseActivityCompose through its launcher using the stored context.
 */
package com.synodor.app.trafficmonitor.compose.ui

import android.content.Context
import android.view.SoundEffectConstants
import android.view.View
import com.synodor.app.trafficmonitor.compose.ui.setting.TermsOfUseActivityCompose
import kotlin.jvm.internal.Lambda

internal class TermsOfUseClickAction(
    private val view: View,
    private val context: Context
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        onClick()
    }

    fun onClick() {
        // The sound is played first, so it is heard even if starting the screen throws.
        view.playSoundEffect(SoundEffectConstants.CLICK)
        TermsOfUseActivityCompose.launcher.start(context)
    }
}
