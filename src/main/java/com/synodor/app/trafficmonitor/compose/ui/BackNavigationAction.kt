/*
 * Acts as a back action: it plays the click sound on the content view, then finishes the settings
 * activity.
 */
package com.synodor.app.trafficmonitor.compose.ui

import android.view.SoundEffectConstants
import android.view.View

internal class BackNavigationAction(
    private val contentView: View,
    private val activity: SettingActivityCompose,
) : () -> Unit {
    override fun invoke() {
        contentView.playSoundEffect(SoundEffectConstants.CLICK)
        activity.finish()
    }
}
