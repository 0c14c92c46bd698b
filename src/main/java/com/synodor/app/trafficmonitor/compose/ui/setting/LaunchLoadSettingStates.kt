/*
 * Loads three stored settings on the IO dispatcher and copies the first value each flow emits into
 * its Compose state: the first flag, then the int, then the second flag.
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

internal fun launchLoadSettingStates(
    scope: CoroutineScope,
    firstFlagState: MutableState<Boolean>,
    context: Context,
    intState: MutableIntState,
    secondFlagState: MutableState<Boolean>,
) {
    // Each first() waits for one emission before the next read starts, so a flow that has not yet
    // emitted holds back every state after it.
    scope.launch(Dispatchers.IO) {
        firstFlagState.value = SettingsRepository.loadFirstFlag(context).first()
        intState.intValue = SettingsRepository.loadIntSetting(context).first()
        secondFlagState.value = SettingsRepository.loadSecondFlag(context).first()
    }
}
