/*
 * ViewModel that runs startup steps through wrappers that log an Exception under a StartupStage
 * with StartupManager and swallow it, while rethrowing cancellation so coroutine cancellation
 * still propagates. initialize runs the debug-log deletion only when the request asks for it, then
 * the startup tasks. Each step is wrapped separately, so a failure in the first does not stop the
 * second.
 */
package unnamed

import androidx.lifecycle.ViewModel
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class StartupController(
    private val host: StartupManager,
) : ViewModel() {
    private val dispatcher = Dispatchers.IO
    private val state = MutableStateFlow<Any>(StartupIdle)
    val readyState: StateFlow<Any> = state
    private val deepLinkHandled = AtomicBoolean(false)
    private val secondaryInitDone = AtomicBoolean(false)
    private val running = AtomicBoolean(false)
    private val mutex = StartupLock()

    suspend fun handleDeepLink(
        block: suspend () -> Unit,
    ) {
        try {
            block()
        } catch (t: CancellationException) {
            throw t
        } catch (t: Exception) {
            StartupManager.logStartupFailure(StartupStage.HANDLING_DEEP_LINK, t)
        }
    }

    suspend fun initialize(intents: StartupRequest) {
        if (intents.runOptionalTask) {
            initializeSecondaryFeatures { host.deleteDebugLog() }
        }
        initializeSecondaryFeatures { host.runStartupTasks() }
    }

    suspend fun initializeSecondaryFeatures(
        block: suspend () -> Unit,
    ) {
        try {
            block()
        } catch (t: CancellationException) {
            throw t
        } catch (t: Exception) {
            StartupManager.logStartupFailure(StartupStage.INITIALIZING_SECONDARY_FEATURES, t)
        }
    }

    // Returns the block's result, or the fallback if the block fails.
    suspend fun <T> runStage(
        stage: StartupStage,
        fallback: T,
        block: suspend () -> T,
    ): T {
        return try {
            block()
        } catch (t: CancellationException) {
            throw t
        } catch (t: Exception) {
            StartupManager.logStartupFailure(stage, t)
            // A failing stage yields fallback instead of throwing, so callers get a T unless the
            // block is cancelled or throws a non-Exception Throwable.
            fallback
        }
    }
}
