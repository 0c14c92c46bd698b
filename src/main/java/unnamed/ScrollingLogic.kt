/*
 * Turns scroll deltas and fling velocities into scrolls along one axis. Offsets are packed in a
 * Long: a float's bits sit in the upper 32 bits for horizontal and the lower 32 for vertical.
 * dispatchScroll gives nestedScrollDispatcher a pass before and after scope.a consumes the axis
 * value, then combines the three amounts. onDragStopped starts a fling, and doFlingAnimation runs
 * it inside scrollWith with isScrolling held true.
 */
package unnamed

import android.view.ViewTreeObserver
import java.lang.reflect.Method
import kotlin.math.abs
import kotlin.math.atan2

class ScrollingLogic(
    var scrollState: xg5,
    var flingBehavior: mh?,
    var scrollTarget: x92,
    var orientation: ph4,
    var reverseDirection: Boolean,
    var nestedScrollDispatcher: ca4,
    val hostView: wg5,
    val velocityTracker: vg5
) {

    var scrollFunction: lg5 = tg5.a
    var isScrolling = false
    var scrollCount = 1
    val nestedScrollConnection = bh5(this)
    val scrollCallback = x25(this, 5)

    /**
     * The block built with remainingVelocity can change its a during the scroll, and whatever is
     * left there is returned. The finally clears isScrolling even when the fling throws or is
     * cancelled.
     */
    suspend fun doFlingAnimation(available: Long): hx6 {
        // Accumulates the velocity that is left over after the fling.
        val remainingVelocity = u45()
        remainingVelocity.a = available

        isScrolling = true
        try {
            scrollWith(o54.Default, ah5(this, remainingVelocity, available, null))
        } finally {
            isScrolling = false
        }

        return hx6(remainingVelocity.a)
    }

    suspend fun onDragStopped(velocity: Long, checkTarget: Boolean) {
        // With checkTarget set, an ii1 target gets no fling at all.
        if (checkTarget) {
            if (scrollTarget is ii1) {
                return
            }
        }
        // Keep only the velocity along the scroll orientation.
        val axisVelocity = hx6.a(velocity, 0.0f, 0.0f, if (orientation == ph4.Horizontal) 1 else 2)
        val performFling = dv4(this, null)
        val behavior = flingBehavior
        // If flingBehavior is null or canScroll is false, performFling is called directly with the
        // axis velocity.
        if (behavior != null && canScroll()) {
            behavior.b(axisVelocity, performFling)
        } else {
            performFling(axisVelocity)
        }
    }

    fun dispatchScroll(scope: lg5, delta: Long, source: Int): Long {
        val preDispatcher = nestedScrollDispatcher.a?.Q0()
        // When nestedScrollDispatcher.a is null, or Q0() returns null, this pass counts as 0L.
        val preConsumed = preDispatcher?.M(source, delta) ?: 0L
        val available = de4.e(delta, preConsumed)
        val singleAxis = if (orientation == ph4.Horizontal) de4.a(available, 1, 0.0f) else de4.a(available, 2, 0.0f)
        // The axis value goes through reverseIfNeeded before scope.a sees it. The amount scope.a
        // reports is packed back into an offset and goes through it again, so both sides use the
        // same direction.
        val consumed = scope.a(toFloat(singleAxis.reverseIfNeeded())).toOffset().reverseIfNeeded()

        val node: w04 = hostView
        if (node.n) {
            // The reflective dispatchOnScrollChanged call runs only while node.n is set. The
            // Method is looked up once and kept in uf.N0 for later calls.
            val viewTreeObserver: ViewTreeObserver = (mg7.c0(node) as uf).viewTreeObserver
            try {
                var method: Method? = uf.N0
                if (method == null) {
                    method = viewTreeObserver.javaClass.getDeclaredMethod("dispatchOnScrollChanged")
                    method.isAccessible = true
                    uf.N0 = method
                }
                method!!.invoke(viewTreeObserver)
            } catch (e: Exception) {
                // Failures of the reflective call are ignored.
            }
        }

        val remaining = de4.e(available, consumed)
        val postDispatcher = nestedScrollDispatcher.a?.Q0()
        val postConsumed = postDispatcher?.m0(source, consumed, remaining) ?: 0L
        return de4.f(de4.f(preConsumed, consumed), postConsumed)
    }

    fun Float.toOffset(): Long {
        // Both 0f and -0f compare equal to 0f, so either one maps to 0L. Example: a horizontal
        // 1.0f (bits 0x3F800000) becomes 0x3F80000000000000.
        return if (this == 0f) {
            0L
        } else {
            if (orientation == ph4.Horizontal) {
                this.toRawBits().toLong() shl 32
            } else {
                // The mask drops the sign extension that toLong adds for negative floats.
                this.toRawBits().toLong() and 0xffffffffL
            }
        }
    }

    fun toFloat(offset: Long): Float {
        return if (orientation == ph4.Horizontal) {
            Float.fromBits((offset shr 32).toInt())
        } else {
            Float.fromBits((offset and 0xffffffffL).toInt())
        }
    }

    fun Long.reverseIfNeeded(): Long {
        return if (reverseDirection) {
            de4.g(this, -1f)
        } else {
            this
        }
    }

    fun Float.reverseIfNeeded(): Float {
        return if (reverseDirection) {
            this.times(-1f)
        } else {
            this
        }
    }

    /**
     * Keeps the component whose direction is nearer the orientation axis and gives 0 for the other
     * axis. Example: x=3, y=4 gives an angle near 0.93, above PI/4, so a vertical orientation
     * returns 4 and a horizontal one returns 0.
     */
    fun Long.toCorrectVector(): Float {
        val xvel: Float = Float.fromBits((this shr 32).toInt()) // this is the X Vel
        val yvel: Float = Float.fromBits(
            (this and 0xffffffffL).toInt()
        ) // Y Vel

        val angle: Float = atan2(
            abs(yvel),
            abs(xvel)
        ) // this should put the angle in radians

        // Make sure we pick the one that's closest in angle to the target
        if (angle >= (Math.PI / 4)) {
            // Should use Y
            return if (orientation ==
                ph4.Vertical
            ) {
                yvel
            } else {
                0.0f
            }
        } else {
            if (orientation == ph4.Horizontal) {
                // Use X
                return xvel
            } else {
                return 0.0f
            }
        }
    }

    suspend fun scrollWith(
        origin: o54,
        block: pi2
    ) {
        scrollState.c(origin, ur3(this, block, null, 9))
    }

    /**
     * True when scrollState.d() or scrollState.b() is true, or when flingBehavior.e() is true; a
     * null flingBehavior counts as false.
     */
    fun canScroll() = scrollState.d() || scrollState.b() || flingBehavior?.e() ?: false
}
