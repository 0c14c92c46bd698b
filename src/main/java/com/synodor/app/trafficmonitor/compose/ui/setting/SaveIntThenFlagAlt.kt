/*
 * Stores the int under the Alt int setting but the flag through the same saveFlag that
 * saveIntThenFlag uses, then mirrors both values into the Compose states once both writes return.
 */
package com.synodor.app.trafficmonitor.compose.ui.setting

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import settings.SettingsRepository

internal suspend fun saveIntThenFlagAlt(
    context: Context,
    value: Int,
    flag: Boolean,
    intState: MutableIntState,
    flagState: MutableState<Boolean>
) {
    SettingsRepository.saveAltIntSetting(context, value)
    SettingsRepository.saveFlag(context, flag)
    // The states are only set after both saves complete, so any failure in either write leaves
    // them unchanged.
    intState.intValue = value
    flagState.value = flag
}
