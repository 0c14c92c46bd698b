/*
 * Saves the monthly traffic limit value and its enabled flag through SettingsRepository. It then
 * copies both into the Compose states.
 */
package com.synodor.app.trafficmonitor.compose.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import settings.SettingsRepository

internal class TrafficLimitMonthPrefCoroutine(
    private val context: Context,
    private val value: Int,
    private val checked: Boolean,
    private val limit: MutableState<Int>,
    private val enabled: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        SettingsRepository.setTrafficLimitMonthValue(context, value)
        SettingsRepository.setTrafficLimitMonthEnabled(context, checked)
        // The states change only after both setters return, so an exception in either write leaves
        // them as they were.
        limit.value = value
        enabled.value = checked
    }
}
