/*
 * Serves as a no-argument callback: each call sets the shared Boolean holder passed in at
 * construction to false.
 */
package com.synodor.app.trafficmonitor.compose.ui

import e0.u0_2

internal class ResetHideAppsCancelAction(private val dialogState: u0_2<Boolean>) : Function0<Unit> {
    override fun invoke() {
        dismissDialog()
    }

    fun dismissDialog() {
        dialogState.value = false
    }
}
