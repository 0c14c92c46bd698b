/*
 * Acts as a click action that plays the click sound on the view, then opens the premium option
 * screen through PremiumOptionActivityCompose.start.
 */
package com.synodor.app.trafficmonitor.compose.ui

import android.content.Context
import android.view.SoundEffectConstants
import android.view.View
import com.synodor.app.trafficmonitor.compose.ui.billing.PremiumOptionActivityCompose

internal class PremiumOptionClickAction(
    private val view: View,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        // The sound plays before the new screen is started.
        view.playSoundEffect(SoundEffectConstants.CLICK)
        PremiumOptionActivityCompose.start(context)
    }
}
