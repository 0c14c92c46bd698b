/*
 * String callback that only plays the view's click sound. The selected string is ignored, so every
 * value, including an empty one, produces the same click.
 */
package com.synodor.app.trafficmonitor.compose.ui

import android.view.SoundEffectConstants
import android.view.View
import kotlin.jvm.internal.Lambda

internal class SoundEffectOnStringSelect(
    private val view: View
) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(value: String) {
        view.playSoundEffect(SoundEffectConstants.CLICK)
    }
}
