/*
 * Loads the weekly limit settings by taking the first value of three SettingsRepository flows, in
 * the order flag, value, enabled. Each value goes into its own Compose state.
 */
package com.synodor.app.trafficmonitor.compose.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.first
import settings.SettingsRepository

internal class TrafficLimitWeekPrefCoroutine(
    private val firstFlag: MutableState<Boolean>,
    private val context: Context,
    private val week: MutableState<Int>,
    private val enabled: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        // Each first() suspends until its flow emits, so the states are filled one after another
        // in this order.
        firstFlag.value = SettingsRepository.trafficLimitWeekFlagFlow(context).first()
        week.value = SettingsRepository.trafficLimitWeekValueFlow(context).first()
        enabled.value = SettingsRepository.trafficLimitWeekEnabledFlow(context).first()
    }
}
