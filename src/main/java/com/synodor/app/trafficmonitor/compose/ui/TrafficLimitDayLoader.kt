package com.synodor.app.trafficmonitor.compose.ui

import android.content.Context

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.flow.first

import prefs.SettingsPrefs

// Reads the stored values one after another and publishes each into its state
internal suspend fun loadTrafficLimitDays(
        enabledState: MutableState<Boolean>,
        context: Context,
        dayState: MutableState<Int>,
        flagState: MutableState<Boolean>) {
    // Each first() suspends until its flow emits. If cancelled partway, the states already
    // assigned keep their new values while later ones stay unchanged.
    enabledState.value = SettingsPrefs.limitDayEnabledFlow(context).first()
    dayState.value = SettingsPrefs.limitDayFlow(context).first()
    flagState.value = SettingsPrefs.limitDayFlagFlow(context).first()
}
