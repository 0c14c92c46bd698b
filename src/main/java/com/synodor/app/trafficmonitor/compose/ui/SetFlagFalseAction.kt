/*
 * Acts as a no-argument callback that sets the shared Compose flag to false.
 */
package com.synodor.app.trafficmonitor.compose.ui

import androidx.compose.runtime.MutableState

internal class SetFlagFalseAction(
    private val flag: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        flag.value = false
    }
}
