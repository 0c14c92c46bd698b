/*
 * Starts a coroutine in the caller's scope that reads the stored used-traffic values once and
 * writes them into two Compose states, so observing UI recomposes with them.
 */
package com.synodor.app.trafficmonitor.compose.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import prefs.AppPreferences

internal fun UsedTrafficPrefLaunch(
        scope: CoroutineScope,
        intState: MutableState<Int>,
        context: Context,
        longState: MutableState<Long>
) {
    // Returns at once; both states keep their old values until the coroutine runs, and first()
    // takes only the current stored value, not later changes.
    scope.launch {
        // The int preference is stored as a string
        intState.value = AppPreferences.usedTrafficIntPref(context).first().toInt()
        longState.value = AppPreferences.usedTrafficLongPref(context).first()
    }
}
