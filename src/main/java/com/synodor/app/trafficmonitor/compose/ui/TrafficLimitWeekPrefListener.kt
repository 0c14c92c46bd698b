/*
 * Acts as a (value, checked) callback that launches TrafficLimitWeekPrefSaveCoroutine on
 * Dispatchers.IO in the given scope. That coroutine persists the weekly limit and enabled flag,
 * then updates both states.
 */
package com.synodor.app.trafficmonitor.compose.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class TrafficLimitWeekPrefListener(
    private val scope: CoroutineScope,
    private val context: Context,
    private val limit: MutableState<Int>,
    private val enabled: MutableState<Boolean>,
) : (Int, Boolean) -> Unit {
    override fun invoke(value: Int, checked: Boolean) {
        // invoke returns before the save completes, and nothing runs if the scope is cancelled.
        scope.launch(Dispatchers.IO) {
            TrafficLimitWeekPrefSaveCoroutine(context, value, checked, limit, enabled).invoke()
        }
    }
}
