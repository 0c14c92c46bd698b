/*
 * Calls ensureSession on the handler when kind is 0, and closeSession for any other kind.
 */
package unnamed

class SessionLambda(
    private val handler: TrafficEventHandler,
    private val kind: Int,
) {
    suspend operator fun invoke() {
        if (kind == 0) {
            handler.ensureSession()
        } else {
            handler.closeSession()
        }
    }
}
