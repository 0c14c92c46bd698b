/*
 * Acts as a no-argument callback that sets the shared Compose flag to true.
 */
package com.synodor.app.trafficmonitor.compose.ui

import androidx.compose.runtime.MutableState

internal class SetFlagTrueAction(
    private val flag: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        flag.value = true
    }
}
