/*
 * Boolean callback that only plays the view's click sound. The value is ignored, so true and false
 * produce the same effect, and no state is touched.
 */
package com.synodor.app.trafficmonitor.compose.ui

import android.view.SoundEffectConstants
import android.view.View
import kotlin.jvm.internal.Lambda

internal class SoundEffectOnBooleanChange(
    private val view: View
) : Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        view.playSoundEffect(SoundEffectConstants.CLICK)
    }
}
