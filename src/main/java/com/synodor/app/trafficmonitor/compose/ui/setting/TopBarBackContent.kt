/*
 * Draws a top-bar icon button showing a back arrow, and each tap plays the click sound on the
 * given view and then finishes the given activity to close the screen.
 */
package com.synodor.app.trafficmonitor.compose.ui.setting

import android.view.SoundEffectConstants
import android.view.View
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
internal fun TopBarBackContent(
    view: View,
    activity: SetupActivityCompose
) {
    // The lambda runs on each tap rather than during composition, so recomposing this button never
    // finishes the activity.
    IconButton(onClick = { onBackClick(view, activity) }) {
        Icon(
            imageVector = Icons.Default.ArrowBack,
            contentDescription = "Back"
        )
    }
}

private fun onBackClick(view: View, activity: SetupActivityCompose) {
    view.playSoundEffect(SoundEffectConstants.CLICK)
    activity.finish()
}
