/*
 * Reads three SettingsStore flows through e_2.k, one after another, and writes each result into
 * its state: the limit-enabled flag, then the month, then the month-enabled flag. Because the
 * reads are sequential, if one throws, the later states keep their old values.
 */
package com.synodor.app.trafficmonitor.compose.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import qa.e_2
import settings.SettingsStore

internal suspend fun TrafficLimitMonthPrefLoadCoroutine(
    context: Context,
    enabledState: MutableState<Boolean>,
    monthState: MutableState<Int>,
    monthEnabledState: MutableState<Boolean>
) {
    enabledState.value = e_2.k(SettingsStore.trafficLimitEnabledFlow(context))
    monthState.value = e_2.k(SettingsStore.trafficLimitMonthFlow(context))
    monthEnabledState.value = e_2.k(SettingsStore.trafficLimitMonthEnabledFlow(context))
}
