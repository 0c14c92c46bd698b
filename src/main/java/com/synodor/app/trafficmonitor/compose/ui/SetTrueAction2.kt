/*
 * Zero-argument callback that writes true into the shared MutableState. Since invoke only
 * delegates to setTrue, both entry points behave identically.
 */
package com.synodor.app.trafficmonitor.compose.ui

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class SetTrueAction2(
    private val state: MutableState<Boolean>
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        setTrue()
    }

    fun setTrue() {
        state.value = true
    }
}
