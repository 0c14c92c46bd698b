/*
 * A suspending function object that forwards each event from source to handler along with the
 * caller's scope. Kind 0 uses collectEvents; any other kind casts source to EventChannel and uses
 * receiveAll.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class EventCollector(
    val source: EventSource,
    val handler: EventHandler,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> collectEvents(source) { event -> handler.handle(scope, event) }
            else -> (source as EventChannel).receiveAll { event -> handler.handle(scope, event) }
        }
    }
}
