/*
 * Runs a fling through a snapping layout: fling goes through flingAndReport into runFling, which
 * runs layoutInfo.settle inside the motionScale context. After settle returns, runFling reports
 * zero remaining distance to the callback. flingAndReport turns the outcome into a single float.
 * approach picks a decay or a snap animation to cover an offset, and equality and hash are built
 * from the three constructor values.
 */
package unnamed

import kotlinx.coroutines.withContext

class AnimatedFloatSpec(
    val layoutInfo: SnapLayout,
    val decaySpec: DecaySpec,
    val snapSpec: SnapSpec,
) : FlingHandler {
    val motionScale: MotionScale = defaultMotionScale

    override suspend fun fling(scope: ScrollHandle, velocity: Float): Float {
        return flingAndReport(scope, velocity, ignoreRemaining)
    }

    suspend fun runFling(scope: ScrollHandle, velocity: Float, onRemaining: (Float) -> Unit): FlingOutcome {
        val outcome = withContext(motionScale) {
            layoutInfo.settle(this@AnimatedFloatSpec, scope, velocity, onRemaining)
        }
        // This runs only after settle returns normally, so the callback's last report is always
        // zero, whatever settle reported before. If settle throws, this line is skipped.
        onRemaining(0f)
        return outcome
    }

    suspend fun flingAndReport(scope: ScrollHandle, velocity: Float, onRemaining: (Float) -> Unit): Float {
        val outcome = runFling(scope, velocity, onRemaining)
        val remaining = outcome.remaining
        val state = outcome.state
        // The state's value is returned only while some distance is left. For example, remaining
        // 12f returns state.value, but remaining 0f returns 0f even if state.value is nonzero.
        return if (remaining != 0f) state.value else 0f
    }

    suspend fun approach(
        scope: ScrollHandle,
        offset: Float,
        velocity: Float,
        callback: ApproachCallback,
    ): FloatState {
        // Nothing to animate
        if (Math.abs(offset) == 0f || Math.abs(velocity) == 0f) {
            return floatStateOf(offset, velocity)
        }

        // Decay when it alone would travel at least the offset, otherwise animate to the target
        val decay = decaySpec
        // Example: a decay from 0 that would reach 300 with an offset of 200 uses DecayApproach.
        // With an offset of 400, SnapApproach is used instead.
        val animation: ApproachAnimation = if (Math.abs(decay.targetValue(0f, velocity)) >= Math.abs(offset)) {
            DecayApproach(decay, 15)
        } else {
            SnapApproach(snapSpec)
        }
        return animation.animate(scope, offset, velocity, callback).state
    }

    override fun equals(other: Any?): Boolean {
        return other is AnimatedFloatSpec &&
            other.snapSpec == snapSpec &&
            other.decaySpec == decaySpec &&
            other.layoutInfo == layoutInfo
    }

    override fun hashCode(): Int {
        val snapHash = snapSpec.hashCode() * 31
        // The result is (snap * 31 + decay) * 31 + layout, so swapping any two of the values
        // usually changes the hash.
        val decayHash = (decaySpec.hashCode() + snapHash) * 31
        return layoutInfo.hashCode() + decayHash
    }
}
