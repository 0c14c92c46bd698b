/*
 * Saves the limit day and its enabled flag through SettingsStore, then copies both into the
 * Compose states. The UI therefore changes only after both saves return, and if either save
 * throws, neither state is updated.
 */
package com.synodor.app.trafficmonitor.compose.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import settings.SettingsStore

internal suspend fun TrafficLimitDayPrefCoroutine(
    context: Context,
    day: Int,
    enabled: Boolean,
    dayState: MutableState<Int>,
    enabledState: MutableState<Boolean>
) {
    SettingsStore.saveTrafficLimitDay(context, day)
    SettingsStore.saveTrafficLimitDayEnabled(context, enabled)
    dayState.value = day
    enabledState.value = enabled
}
