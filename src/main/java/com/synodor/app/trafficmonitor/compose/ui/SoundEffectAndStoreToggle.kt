/*
 * Boolean callback that plays the view's click sound and then stores the given value in the shared
 * state. There is no comparison with the old value, so the sound plays even when nothing changes.
 */
package com.synodor.app.trafficmonitor.compose.ui

import android.view.SoundEffectConstants
import android.view.View
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class SoundEffectAndStoreToggle(
    private val view: View,
    private val state: MutableState<Boolean>
) : Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        view.playSoundEffect(SoundEffectConstants.CLICK)
        state.value = value
    }
}
