/*
 * Handles a change of the three-day traffic limit. Inside a g_2.d block on the given scope, it
 * saves the new limit and its enabled flag through TrafficLimitPrefs, then copies both values into
 * the two shared holders.
 */
package com.synodor.app.trafficmonitor.compose.ui

import android.content.Context
import e0.u0_2
import na.b1_2
import na.g_2
import na.l0_2
import prefs.TrafficLimitPrefs

internal class TrafficLimit3DaysChangeHandler(
    private val scope: l0_2,
    private val context: Context,
    private val limit3DaysState: u0_2<Int>,
    private val limit3DaysEnabled: u0_2<Boolean>,
) : Function2<Int, Boolean, Unit> {
    override fun invoke(
        p1: Int,
        p2: Boolean,
    ) {
        onChange(p1, p2)
    }

    fun onChange(
        limit: Int,
        enabled: Boolean,
    ) {
        g_2.d(
            scope,
            b1_2.b(),
        ) {
            TrafficLimitPrefs.saveTrafficLimit3Days(context, limit)
            TrafficLimitPrefs.saveTrafficLimit3DaysEnabled(context, enabled)
            // The holders are set only after both saves return, so if either save throws, the
            // holders keep their previous values.
            limit3DaysState.value = limit
            limit3DaysEnabled.value = enabled
        }
    }
}
