/*
 * Lets a suspending handler wait for events on node, with density conversions delegated to node.
 * awaitEvent parks its continuation in awaiter together with the requested pass and does not
 * resume it itself. When the handler body finishes, resumeWith removes this object from the node's
 * collection u under the lock v and then forwards the result to completion. The timeout helpers
 * fail whatever continuation is parked in awaiter with sr4.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.max
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class DensityCoroutineScope(
    val node: s76,
    val completion: CancellableContinuation<Any?>
) : sm1, Continuation<Any?> {

    override val context: CoroutineContext
        get() = EmptyCoroutineContext
    val density: s76 = node
    var awaitPass: rr4 = rr4.Main
    var awaiter: CancellableContinuation<Any?>? = null

    fun configuration(): wz6 = mg7.b0(node).A

    /**
     * Sizes are packed with x in the high 32 bits and y in the low 32 bits. The minimum's halves
     * are read as float bits, while the measured halves are read as ints. Example: minimum width
     * 48f and measured width 40 gives (48 - 40) / 2 = 4f. A measured size above the minimum clamps
     * to 0.
     */
    fun extendedPadding(): Long {
        // Half of the gap between the minimum touch size and the node size, per axis.
        val node = this.node
        val minimumSize = node.v0(mg7.b0(node).A.d())
        val measuredSize = node.y
        val horizontal = max(
            0f,
            Float.fromBits((minimumSize shr 32).toInt()) - (measuredSize shr 32).toInt()
        ) / 2f
        val vertical = max(
            0f,
            Float.fromBits((minimumSize and 0xffffffffL).toInt()) - (measuredSize and 0xffffffffL).toInt()
        ) / 2f
        return (horizontal.toRawBits().toLong() shl 32) or (vertical.toRawBits().toLong() and 0xffffffffL)
    }

    override fun resumeWith(result: Result<Any?>) {
        val layoutNode = node
        // The completion is resumed only after the removal, which runs under the same lock as any
        // other code synchronizing on v.
        synchronized(layoutNode.v) {
            layoutNode.u.k(this@DensityCoroutineScope)
        }
        completion.resumeWith(result)
    }

    suspend fun withPointerTimeout(
        timeMillis: Long,
        onSuspend: suspend DensityCoroutineScope.() -> Any?
    ): Any? {
        if (timeMillis <= 0L) {
            awaiter?.resumeWith(Result.failure(sr4(timeMillis)))
        }
        // The delay runs concurrently with onSuspend in the node's scope D0. It only has an effect
        // if the block is parked in awaitEvent when the delay ends.
        val timeoutJob = node.D0().launch {
            delay(timeMillis)
            awaiter?.resumeWith(Result.failure(sr4(timeMillis)))
        }
        try {
            return onSuspend.invoke(this)
        } finally {
            // Cancelling in finally stops the pending delay whether the block returns or throws,
            // so a late timeout cannot fail a later awaiter.
            timeoutJob.cancel(bj0.b)
        }
    }

    suspend fun withPointerTimeoutOrNull(
        timeMillis: Long,
        onSuspend: suspend DensityCoroutineScope.() -> Any?
    ): Any? {
        return try {
            withPointerTimeout(timeMillis, onSuspend)
        } catch (e: sr4) {
            null
        }
    }

    /**
     * Each call overwrites the previous awaiter and pass. The call stays suspended until awaiter
     * is resumed.
     */
    suspend fun awaitEvent(pass: rr4): Any? = suspendCancellableCoroutine { continuation ->
        this.awaitPass = pass
        this.awaiter = continuation
    }

    override fun a(): Float = density.a()
    /**
     * d0 multiplies by density and T divides by it, so they invert each other: with density 2,
     * d0(3f) is 6f and T(6f) is 3f.
     */
    override fun d0(value: Float): Float = density.a() * value
    override fun q(value: Float): Long = density.q(value)
    override fun Q(value: Int): Float = density.Q(value)
    override fun T(value: Float): Float = value / density.a()
    override fun X(): Float = density.X()
    override fun x(value: Long): Float = density.x(value)
    override fun x0(value: Long): Float = density.x0(value)
    override fun L(value: Float): Long = density.L(value)
    override fun r(value: Long): Long = density.r(value)
    override fun q0(value: Float): Int = density.q0(value)
    override fun v0(value: Long): Long = density.v0(value)
}
