/*
 * Zero-argument callback that writes false into the shared MutableState. Since invoke only
 * delegates to setFalse, both entry points behave identically.
 */
package com.synodor.app.trafficmonitor.compose.ui

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class SetFalseAction2(
    private val state: MutableState<Boolean>
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        setFalse()
    }

    fun setFalse() {
        state.value = false
    }
}
