/*
 * Acts as a String callback that plays the view's click sound and does nothing with the value.
 */
package com.synodor.app.trafficmonitor.compose.ui

import android.view.SoundEffectConstants
import android.view.View

internal class ClickSoundTextListener(
    private val view: View,
) : (String) -> Unit {
    override fun invoke(value: String) {
        view.playSoundEffect(SoundEffectConstants.CLICK)
    }
}
