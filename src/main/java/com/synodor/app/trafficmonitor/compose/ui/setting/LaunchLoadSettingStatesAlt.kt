/*
 * Fills three Compose states from the Alt settings on the IO dispatcher, reading the first flag,
 * then the int setting, then the second flag, each taken as its flow's first emitted value.
 */
package com.synodor.app.trafficmonitor.compose.ui.setting

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import settings.SettingsRepository

internal fun launchLoadSettingStatesAlt(
    scope: CoroutineScope,
    firstFlagState: MutableState<Boolean>,
    context: Context,
    intState: MutableIntState,
    secondFlagState: MutableState<Boolean>,
) {
    // The reads are sequential, so until the Alt int setting has emitted, the second flag state
    // keeps whatever value it held before.
    scope.launch(Dispatchers.IO) {
        firstFlagState.value = SettingsRepository.loadAltFirstFlag(context).first()
        intState.intValue = SettingsRepository.loadAltIntSetting(context).first()
        secondFlagState.value = SettingsRepository.loadAltSecondFlag(context).first()
    }
}
