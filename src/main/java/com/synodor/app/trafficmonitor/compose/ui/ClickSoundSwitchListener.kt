/*
 * Acts as a switch callback that plays the click sound on the view and does nothing with the
 * checked value.
 */
package com.synodor.app.trafficmonitor.compose.ui

import android.view.SoundEffectConstants
import android.view.View

internal class ClickSoundSwitchListener(
    private val view: View,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        view.playSoundEffect(SoundEffectConstants.CLICK)
    }
}
