/*
 * Runs its coroutines in the parent scope's context, so cancelling the parent also cancels them,
 * and `pendingJob` is the atomic slot that the serialized launcher shares across calls to
 * `collectLatest`.
 */
package unnamed

import android.view.View
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class ViewCoroutineScope(val view: View, val viewModelStore: ViewStateStore, val parentScope: CoroutineScope) : CoroutineScope {

    val pendingJob = AtomicReference<Any?>(null)

    override val coroutineContext: CoroutineContext
        get() = parentScope.coroutineContext

    suspend fun collectLatest(request: SessionRequest) {
        val callback = ScopedCallback(2, request, this)
        val task = ScopedTask(this, null, 5)
        CoroutineLauncher.runSuspending(SerializedLauncher(callback, pendingJob, task, null, 24))
        WarningLogger.reportUnexpectedReturn()
    }
}
