/*
 * Waits for an optional pending job, then runs the configured action with the flag. If the action
 * throws, the failure handler gets the provider's value and the delay. Cancellation is rethrown in
 * both steps, while other Exceptions are swallowed, so neither step fails the call because of
 * them.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

class RetryingCall(
    private val source: PendingJob?,
    private val config: CallConfig,
    private val flag: Boolean,
    private val delayMillis: Long,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null source skips the wait.
        this.source?.join()

        try {
            this.config.action.invoke(this.flag)
            return
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (ignored: Exception) {
            // A failed action falls through to the failure handler below.
        }

        try {
            val previous = this.config.onFailure
            val callback = this.config.valueProvider
            previous.invoke(
                callback.invoke(),
                this.delayMillis,
            )
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (ignored: Exception) {
            // Failures of the handler itself are ignored.
        }
    }
}
