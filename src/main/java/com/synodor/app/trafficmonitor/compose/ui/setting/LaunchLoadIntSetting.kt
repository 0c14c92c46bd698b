/*
 * Starts a coroutine that reads the stored text setting once and writes it, parsed as an Int, into
 * a Compose int state.
 */
package com.synodor.app.trafficmonitor.compose.ui.setting

import android.content.Context
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import settings.SettingsRepository

internal fun launchLoadIntSetting(
    scope: CoroutineScope,
    context: Context,
    state: MutableIntState,
) {
    scope.launch {
        // first() suspends until the flow emits once and then stops collecting, so later changes
        // to the setting do not reach the state.
        val loadText = SettingsRepository.loadTextSetting(context).first()
        // A stored value that is not a number counts as 0
        state.intValue = loadText.toIntOrNull() ?: 0
    }
}
