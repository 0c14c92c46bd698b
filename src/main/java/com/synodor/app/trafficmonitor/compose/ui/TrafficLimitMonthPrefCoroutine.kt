/*
 * Launches TrafficLimitMonthPrefLoadCoroutine in the given scope with the b1_2.b() context and
 * returns without waiting for it. The states are passed in order, so monthEnabledState receives
 * the limit-enabled flag and monthEnabled2State the month-enabled flag.
 */
package com.synodor.app.trafficmonitor.compose.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import na.b1_2

internal suspend fun TrafficLimitMonthPrefCoroutine(
    scope: CoroutineScope,
    context: Context,
    monthEnabledState: MutableState<Boolean>,
    monthState: MutableState<Int>,
    monthEnabled2State: MutableState<Boolean>
) {
    scope.launch(b1_2.b()) {
        TrafficLimitMonthPrefLoadCoroutine(context, monthEnabledState, monthState, monthEnabled2State)
    }
}
