/*
 * Runs a one-time initialization and publishes its progress as a StateFlow of InitState. start
 * moves the state from Uninitialized to Initializing and launches onInitialize in the given scope.
 * A second coroutine on the IO dispatcher waits for Ready or Error and marks Error if neither
 * arrives within ten seconds.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

class InitStateMachine(
    private val scope: CoroutineScope,
    private val intentFactory: IntentFactory,
    private val onInitialize: suspend () -> Unit,
    private val onError: (InitState) -> Unit,
) {
    private val timeoutMs = 10000L

    private val dispatcher = Dispatchers.IO

    private val mutableState = MutableStateFlow<InitState>(InitState.Uninitialized)
    val state: StateFlow<InitState> = mutableState.asStateFlow()
    private var initJob: Job? = null

    fun start() {
        run {
            // compareAndSet makes start take effect only once: a second call, or any call after
            // the state has moved on, does nothing.
            if (mutableState.compareAndSet(InitState.Uninitialized,
                    InitState.Initializing)
            ) {
                setState(InitState.Initializing)
                initJob =
                    scope.launch {
                        onInitialize()
                    }

                scope.launch(dispatcher) {
                    awaitReady()
                }
            }
        }
    }

    /**
     * onError receives every state passed here, not only Error, so it also sees Initializing.
     */
    private fun setState(state: InitState) {
        mutableState.value = state
        onError(state)
    }

    suspend fun awaitReady() {
        val currentState = mutableState.value
        // Returns at once if a final state is already set.
        if (currentState != InitState.Ready && currentState != InitState.Error) {
            try {
                withTimeout(timeoutMs) {
                    mutableState.first { it == InitState.Ready || it == InitState.Error }
                }
            } catch (e: TimeoutCancellationException) {
                setState(InitState.Error)
            } catch (t: CancellationException) {
                throw t
            } catch (e: Exception) {
                setState(InitState.Error)
            }
        }
    }
}
