/*
 * Acts as a Boolean callback that plays the click sound, then writes the new value into the shared
 * Compose state so readers recompose.
 */
package com.synodor.app.trafficmonitor.compose.ui

import android.view.SoundEffectConstants
import android.view.View
import androidx.compose.runtime.MutableState

internal class ToggleStateListener(
    private val view: View,
    private val state: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        view.playSoundEffect(SoundEffectConstants.CLICK)
        state.value = value
    }
}
