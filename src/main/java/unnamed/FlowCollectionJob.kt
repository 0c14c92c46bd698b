/*
 * Sends the payload to the owner's sink: released for modes 0–1, unwrapped for 2, cancelled
 * otherwise.
 */
package unnamed

internal suspend fun runFlowCollectionJob(owner: FlowOwner, payload: FlowPayload, mode: Int) {
    val sink = owner.sink ?: return
    when (mode) {
        0, 1 -> sink.emit(
            ReleasedPayload(payload)
        )
        2 -> sink.emit(payload)
        else -> sink.emit(
            CancelledPayload(payload)
        )
    }
}
