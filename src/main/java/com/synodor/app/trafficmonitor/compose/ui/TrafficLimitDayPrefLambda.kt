/*
 * Two-argument callback taking a day and an enabled flag. Each call launches
 * TrafficLimitDayPrefCoroutine in the given scope with the b1_2.b() context, so invoke returns at
 * once and the saving runs later.
 */
package com.synodor.app.trafficmonitor.compose.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda
import na.b1_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TrafficLimitDayPrefLambda(
    private val scope: CoroutineScope,
    private val context: Context,
    private val dayState: MutableState<Int>,
    private val enabledState: MutableState<Boolean>
) : Lambda<Unit>(2), Function2<Int, Boolean, Unit> {
    override fun invoke(day: Int, enabled: Boolean) {
        // Each call starts its own coroutine, and nothing here orders overlapping calls against
        // one another.
        scope.launch(b1_2.b()) {
            TrafficLimitDayPrefCoroutine(context, day, enabled, dayState, enabledState)
        }
    }
}
