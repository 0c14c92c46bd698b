/*
 * Saves the weekly traffic limit value and its enabled flag through SettingsRepository. It then
 * mirrors both into the Compose states.
 */
package com.synodor.app.trafficmonitor.compose.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import settings.SettingsRepository

internal class TrafficLimitWeekPrefSaveCoroutine(
    private val context: Context,
    private val value: Int,
    private val checked: Boolean,
    private val limit: MutableState<Int>,
    private val enabled: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        SettingsRepository.setTrafficLimitWeekValue(context, value)
        SettingsRepository.setTrafficLimitWeekEnabled(context, checked)
        // The states update only after both writes succeed, so a throwing setter leaves them
        // unchanged.
        limit.value = value
        enabled.value = checked
    }
}
