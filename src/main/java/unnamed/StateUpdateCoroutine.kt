/*
 * Animates owner toward the spec's target value as a suspend body and returns an AnimationOutcome.
 * On first entry it seeds the velocity from input, marks owner as running, copies the current
 * motion state, and hands that copy with a frame callback to AnimationRunner.animate. The copy and
 * a BooleanHolder are kept in fields so the resumed branch can build the outcome. Any cancellation
 * during start, resume or completion calls owner.endAnimation before rethrowing.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class StateUpdateCoroutine(
    val owner: RecordScope,
    val input: Any?,
    val spec: TargetAnimation,
    val durationMillis: Long,
    completion: Continuation<Any?>?
) : SuspendLambda(1, completion), Function1<Continuation<Unit>, Any?> {
    /**
     * These fields survive the suspension inside animate; they are set just before label becomes
     * 1.
     */
    var coroutine: MotionState? = null
    var reachedBound: BooleanHolder? = null
    var label: Int = 0

    public override fun create(completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return StateUpdateCoroutine(owner, input, spec, durationMillis, completion as Continuation<Any?>)
    }

    override fun invoke(completion: Continuation<Unit>): Any? {
        return (create(completion) as StateUpdateCoroutine).invokeSuspend(Unit)
    }

    public override fun invokeSuspend(value: Any?): Any? {
        val spec = this.spec
        val label = this.label
        val owner = this.owner
        val bound: BooleanHolder
        val animState: MotionState
        if (label != 0) {
            if (label != 1) {
                ErrorReporter.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            bound = this.reachedBound as BooleanHolder
            animState = this.coroutine as MotionState
            try {
                ResultKt.throwIfFailure(value)
            } catch (e: CancellationException) {
                owner.endAnimation()
                throw e
            }
        } else {
            ResultKt.throwIfFailure(value)
            val result: Any?
            try {
                // The owner's converter turns input into a vector, which becomes the starting
                // velocity before the state is read below.
                owner.state.velocity = owner.converter.toVector.invoke(input) as VectorValue
                val targetValue = spec.targetValue
                (owner.targetValueState as SnapshotState).setValue(targetValue)
                val running = owner.runningState
                (running as SnapshotState).setValue(true)
                val current = owner.state
                val currentValue = (current.valueState as SnapshotState).getValue()
                val velocity = VectorUtils.copy(current.velocity)
                val lastFrameTime = current.lastFrameTime
                val isRunning = current.isRunning
                // Long.MIN_VALUE goes in the fifth slot, while the converter, value, velocity,
                // frame time and running flag come from owner.state.
                animState = MotionState(current.converter, currentValue, velocity, lastFrameTime, Long.MIN_VALUE, isRunning)
                bound = BooleanHolder()
                val durationMillis = this.durationMillis
                val onFrame = FrameUpdateLambda(2, owner, animState, bound)
                this.coroutine = animState
                this.reachedBound = bound
                this.label = 1
                result = AnimationRunner.animate(animState, spec, durationMillis, onFrame, this)
            } catch (e: CancellationException) {
                owner.endAnimation()
                throw e
            }
            if (result === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        try {
            // bound was handed to FrameUpdateLambda; if its value is true by now, the reason is
            // BoundReached, otherwise Finished.
            val reason = if (bound.value) AnimationEndReason.BoundReached else AnimationEndReason.Finished
            owner.endAnimation()
            return AnimationOutcome(animState, false, reason, 4)
        } catch (e: CancellationException) {
            owner.endAnimation()
            throw e
        }
    }
}
