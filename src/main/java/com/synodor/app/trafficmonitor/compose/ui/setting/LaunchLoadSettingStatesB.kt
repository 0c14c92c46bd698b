/*
 * On the IO dispatcher, copies the first emitted value of the B first flag, the B int setting and
 * the B second flag into the matching Compose states, in that order.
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

internal fun launchLoadSettingStatesB(
    scope: CoroutineScope,
    firstFlagState: MutableState<Boolean>,
    context: Context,
    intState: MutableIntState,
    secondFlagState: MutableState<Boolean>,
) {
    // Because each first() suspends in turn, the states update one at a time, and the screen can
    // briefly show the new first flag alongside an older int value.
    scope.launch(Dispatchers.IO) {
        firstFlagState.value = SettingsRepository.loadBFirstFlag(context).first()
        intState.intValue = SettingsRepository.loadBIntSetting(context).first()
        secondFlagState.value = SettingsRepository.loadBSecondFlag(context).first()
    }
}
