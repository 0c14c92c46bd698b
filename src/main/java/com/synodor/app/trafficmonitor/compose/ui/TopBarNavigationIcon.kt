/*
 * Draws a top bar button with a close icon; tapping it passes the given content view and activity
 * to BackNavigationAction, which carries out the navigation.
 */
package com.synodor.app.trafficmonitor.compose.ui

import android.view.View
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
internal fun TopBarNavigationIcon(
    contentView: View,
    activity: SettingActivityCompose
) {
    // BackNavigationAction runs only inside onClick, once per tap, never during composition.
    IconButton(
        onClick = {
            BackNavigationAction(
                contentView = contentView,
                activity = activity
            )
        },
        content = { Icon(Icons.Default.Close, null) }
    )
}
