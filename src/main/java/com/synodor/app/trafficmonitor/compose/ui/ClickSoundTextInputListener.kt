/*
 * Acts as a text input callback that plays the click sound on the view and ignores the text passed
 * in.
 */
package com.synodor.app.trafficmonitor.compose.ui

import android.view.SoundEffectConstants
import android.view.View

internal class ClickSoundTextInputListener(
    private val view: View,
) : (String) -> Unit {
    override fun invoke(text: String) {
        view.playSoundEffect(SoundEffectConstants.CLICK)
    }
}
