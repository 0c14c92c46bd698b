/*
 * Starts loading the weekly limit settings: invoke launches TrafficLimitWeekPrefCoroutine on
 * Dispatchers.IO in the given scope. That coroutine fills the first flag, week and enabled states.
 */
package com.synodor.app.trafficmonitor.compose.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class TrafficLimitWeekPrefStarter(
    private val scope: CoroutineScope,
    private val firstFlag: MutableState<Boolean>,
    private val context: Context,
    private val week: MutableState<Int>,
    private val enabled: MutableState<Boolean>,
) {
    operator fun invoke() {
        // The launch is not awaited, so the states keep their previous values until the reads
        // finish.
        scope.launch(Dispatchers.IO) {
            TrafficLimitWeekPrefCoroutine(firstFlag, context, week, enabled).invoke()
        }
    }
}
