package unnamed

import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withTimeoutOrNull

/** Runs blocks with at most permits of them at a time. */
class TimeoutMutex(permits: Int) {
    private val semaphore = Semaphore(permits)

    /** Runs block unless no permit is free within timeoutMs; false when it did not run. */
    suspend fun runWithTimeout(timeoutMs: Long, block: suspend () -> Any?): Boolean {
        var acquired = false
        withTimeoutOrNull(timeoutMs) { semaphore.acquire(); acquired = true }
        if (!acquired) return false
        try {
            block()
        } finally {
            semaphore.release()
        }
        return true
    }
}
