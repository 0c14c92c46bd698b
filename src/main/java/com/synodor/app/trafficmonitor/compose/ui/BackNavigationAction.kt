package com.synodor.app.trafficmonitor.compose.ui

import android.view.SoundEffectConstants
import android.view.View

internal class BackNavigationAction(
    private val view: View,
    private val compose: SettingActivityCompose,
) : () -> Unit {
    override fun invoke() {
        // The click sound plays before finish is called.
        view.playSoundEffect(SoundEffectConstants.CLICK)
        compose.finish()
    }
}
