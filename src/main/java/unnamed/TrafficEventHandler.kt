/*
 * Keeps at most one session open: main-thread events of base type 4 emit a new SessionHandle
 * through sessionProvider, and type 5 emits a SessionRelease for the cached one. Stopping or
 * destroying the node releases the session without suspending. sessionProvider must be set before
 * any event or release, or the !! access throws.
 */
package unnamed

import kotlinx.coroutines.launch

class TrafficEventHandler : Node(), SessionEventListener {

    override fun onEvent(
        event: TrafficEvent,
        act: ThreadMode,
        previewExecutable: Long
    ) {
        // Events delivered on any other thread mode are ignored.
        if (act != ThreadMode.Main) {
            return
        }
        // Type 4 opens a session, type 5 closes it
        val tmp = event.baseType
        if (tmp == 4) {
            coroutineScope().launch {
                ensureSession()
            }
            return
        }
        if (tmp == 5) {
            coroutineScope().launch {
                closeSession()
            }
        }
    }

    override fun onDestroy() {
        releaseSession()
    }

    override fun onStop() {
        releaseSession()
    }

    fun releaseSession() {
        // Uses non-suspending tryEmit, since onStop and onDestroy cannot suspend. Its result is
        // ignored, and the cache is cleared either way.
        var sessionClose = cachedSession
        if (sessionClose == null) {
            return
        }

        val callback = SessionRelease(sessionClose)
        sessionProvider!!.tryEmit(callback)
        cachedSession = null
    }

    suspend fun closeSession() {
        // The suspending emit waits for delivery, and the cache is cleared only after it returns.
        var sessionClose = cachedSession
        if (sessionClose != null) {
            val callback = SessionRelease(sessionClose)
            sessionProvider!!.emit(callback)
            cachedSession = null
        }

    }

    suspend fun ensureSession() {
        // Does nothing when a session is already cached, so repeated open events emit no duplicate
        // handles.
        var callback = cachedSession
        if (callback == null) {
            callback = SessionHandle()
            sessionProvider!!.emit(callback)
            cachedSession = callback
        }
    }

    var cachedSession: SessionHandle? = null
    var sessionProvider: SessionProvider? = null
}
