/*
 * Suspends while the int and then the flag are stored through SettingsRepository, and only after
 * both saves return copies the same values into the two Compose states.
 */
package com.synodor.app.trafficmonitor.compose.ui.setting

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import settings.SettingsRepository

internal suspend fun saveIntThenFlag(
    context: Context,
    value: Int,
    flag: Boolean,
    intState: MutableIntState,
    flagState: MutableState<Boolean>
) {
    SettingsRepository.saveIntSetting(context, value)
    SettingsRepository.saveFlag(context, flag)
    // If either save throws, this line is never reached, so the screen keeps its old values even
    // though the int may already be stored.
    intState.intValue = value
    flagState.value = flag
}
