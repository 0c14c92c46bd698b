/*
 * Suspends a caller until the next frame and then runs onFrame, using one of three strategies
 * fixed at construction. The choreographer variant adds its callback to a shared FrameDispatcher
 * when both use the same Choreographer, and otherwise posts its own callback. The frame-source
 * variant queues a request, and the latch variant waits for the latch to open and then forwards to
 * the wrapped awaiter. Each strategy wraps the continuation in a CancellableWaiter and registers a
 * cancellation handler before returning its result. The context element methods behave the same in
 * every mode and use FrameClockKey as the key.
 */
package unnamed

import android.view.Choreographer
import java.util.ArrayList
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Frame clock with three variants chosen by [mode]:
 * 0 waits on a choreographer, 1 on a frame source, 2 waits for a latch and then delegates.
 */
class FrameAwaiter : CoroutineContext.Element {
    val mode: Int
    val source: Any?
    val state: Any?

    constructor(source: Choreographer, state: FrameDispatcher) {
        mode = 0
        this.source = source
        this.state = state
    }

    constructor(source: FrameAwaiter) {
        mode = 2
        this.source = source
        state = Latch()
    }

    constructor(source: FrameSource) {
        mode = 1
        this.source = source
        state = FrameRequestQueue(1)
    }

    suspend fun await(onFrame: Function1<*, *>): Any? {
        when (mode) {
            0 -> {
                val dispatcher = state as FrameDispatcher
                return suspendCoroutineUninterceptedOrReturn<Any?> { completion ->
                    val waiter = CancellableWaiter(1, ContinuationUtils.intercepted(completion))
                    waiter.initCancellability()
                    val callback = FrameCallbackTask(waiter, this, onFrame)
                    // With the same choreographer, the callback joins the dispatcher's list, so
                    // one posted frame callback serves all waiters.
                    if (EqualityUtils.areEqual(dispatcher.choreographer, source as Choreographer)) {
                        // share the dispatcher's pending frame callback
                        synchronized(dispatcher.lock) {
                            dispatcher.frameCallbacks.add(callback)
                            // The flag is checked and set under the lock, so only the first waiter
                            // per frame posts dispatchCallback; later waiters just append to
                            // frameCallbacks.
                            if (!dispatcher.frameScheduled) {
                                dispatcher.frameScheduled = true
                                dispatcher.choreographer.postFrameCallback(dispatcher.dispatchCallback)
                            }
                        }
                        // The cancellation handler gets either the dispatcher or this awaiter,
                        // matching where the callback was placed.
                        waiter.invokeOnCancellation(CancelHandler(1, dispatcher, callback))
                    } else {
                        (source as Choreographer).postFrameCallback(callback)
                        waiter.invokeOnCancellation(CancelHandler(2, this, callback))
                    }
                    // getResult yields COROUTINE_SUSPENDED while waiting, and
                    // suspendCoroutineUninterceptedOrReturn passes that up to the caller.
                    waiter.getResult()
                }
            }
            1 -> {
                return suspendCoroutineUninterceptedOrReturn<Any?> { completion ->
                    val waiter = CancellableWaiter(1, ContinuationUtils.intercepted(completion))
                    waiter.initCancellability()
                    val queue = state as FrameRequestQueue
                    val request = FrameRequest()
                    request.continuation = waiter
                    request.onFrame = onFrame
                    // The registration returned by enqueue is kept only to hand to the
                    // cancellation handler.
                    val registration = queue.enqueue(request, source as FrameSource)
                    waiter.invokeOnCancellation(RegistrationCancelHandler(registration, 2))
                    waiter.getResult()
                }
            }
            else -> {
                val latch = state as Latch
                // The flag is read under the lock; when the latch is already open, the caller
                // skips suspension and delegates at once.
                val isOpen = synchronized(latch.lock) { latch.isOpen }
                if (!isOpen) {
                    // suspend until the latch is opened
                    suspendCoroutineUninterceptedOrReturn<Any?> { completion ->
                        val waiter = CancellableWaiter(1, ContinuationUtils.intercepted(completion))
                        waiter.initCancellability()
                        // The waiter is added under the lock used for the isOpen read, but the
                        // check above and this add happen in separate lock sections.
                        synchronized(latch.lock) {
                            @Suppress("UNCHECKED_CAST")
                            (latch.awaiters as ArrayList<Any?>).add(waiter)
                        }
                        waiter.invokeOnCancellation(CancelHandler(12, latch, waiter))
                        waiter.getResult()
                    }
                }
                // Reached once the latch is open, either immediately or after resuming; the
                // wrapped awaiter does the frame wait itself.
                return (source as FrameAwaiter).await(onFrame)
            }
        }
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = when (mode) {
        0 -> operation.invoke(initial, this)
        1 -> operation.invoke(initial, this)
        else -> operation.invoke(initial, this)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = when (mode) {
        0 -> ContextElements.get(this, key) as E?
        1 -> ContextElements.get(this, key) as E?
        else -> ContextElements.get(this, key) as E?
    }

    override val key: CoroutineContext.Key<*>
        get() = FrameClockKey.INSTANCE

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = when (mode) {
        0 -> ContextElements.minusKey(this, key)
        1 -> ContextElements.minusKey(this, key)
        else -> ContextElements.minusKey(this, key)
    }

    override fun plus(context: CoroutineContext): CoroutineContext = when (mode) {
        0 -> ContextElements.plus(this, context)
        1 -> ContextElements.plus(this, context)
        else -> ContextElements.plus(this, context)
    }
}
