/*
 * Drives a scroll toward the value held in gestureState, one loop pass per step. Each pass
 * measures the gap between the current AnimationHandle value and the target. If snap is set or the
 * gap is below threshold, the whole gap is dispatched and the coroutine waits for the next step.
 * Otherwise it dispatches one threshold-sized step and animates the remainder over a duration
 * derived from step. A BooleanHolder flag, set by waitForNextStep or by the step callback, decides
 * whether another pass runs. label, scope, stepCount and the flag fields carry this progress
 * across suspensions.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class SmoothScrollCoroutine(
    val gestureState: DragState,
    val startState: ObjectHolder,
    val animState: ObjectHolder,
    val threshold: Float,
    val scroller: LayoutCache,
    val step: Float,
    val dispatcher: ScrollDispatcher,
    continuation: Continuation<*>?,
) : SuspendLambda2(2, continuation), Function2<Any?, Any?, Any?> {
    var label: Int = 0

    /**
     * previousFlag holds the loop flag across suspensions. flagRef is null only while suspended in
     * animate, whose result is not written into the flag.
     */
    var previousFlag: BooleanHolder? = null
    var flagRef: BooleanHolder? = null

    /**
     * scope is the value given to create and is forwarded to every dispatchDelta call.
     */
    var scope: Any? = null

    /**
     * stepCount keeps the last animation duration so the wait after the animation can be shortened
     * to 50 minus that value.
     */
    var stepCount: Int = 0

    override fun create(value: Any?, completion: Continuation<*>?): Continuation<*> {
        val instance = SmoothScrollCoroutine(
            gestureState = gestureState,
            startState = startState,
            animState = animState,
            threshold = threshold,
            scroller = scroller,
            step = step,
            dispatcher = dispatcher,
            continuation = completion,
        )
        instance.scope = value
        return instance
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val instance = create(p1, p2 as Continuation<*>?) as SmoothScrollCoroutine
        return instance.invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val label = this.label
        val animRef = animState
        val target = gestureState
        val stateRef = startState
        val suspended = COROUTINE_SUSPENDED
        var scope: Any?
        var loop: BooleanHolder
        // Label 0 starts fresh. Labels 1 and 3 resume from waitForNextStep, whose Boolean result
        // becomes the flag. Label 2 resumes after animate and waits only if the step callback has
        // not already set the flag.
        if (label != 0) {
            if (label != 1) {
                if (label != 2) {
                    if (label != 3) {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    val flag = flagRef!!
                    loop = previousFlag!!
                    scope = this.scope
                    RetryPolicy.throwOnFailure(result)
                    flag.value = result as Boolean
                } else {
                    val duration = stepCount
                    loop = previousFlag!!
                    scope = this.scope
                    RetryPolicy.throwOnFailure(result)
                    if (!loop.value) {
                        this.scope = scope
                        previousFlag = loop
                        flagRef = loop
                        this.label = 3
                        val next = LayoutCache.waitForNextStep(scroller, animRef, target, dispatcher, stateRef, 50L - duration, this)
                        if (next === suspended) {
                            return suspended
                        }
                        loop.value = next as Boolean
                    }
                }
            } else {
                val flag = flagRef!!
                loop = previousFlag!!
                scope = this.scope
                RetryPolicy.throwOnFailure(result)
                flag.value = result as Boolean
            }
        } else {
            RetryPolicy.throwOnFailure(result)
            scope = this.scope
            // The flag starts true so the loop body runs at least once.
            loop = BooleanHolder()
            loop.value = true
        }
        while (true) {
            if (!loop.value) {
                return Unit
            }
            // Clearing the flag first means the loop stops unless the step callback or
            // waitForNextStep sets it back to true.
            loop.value = false
            val delta = target.value - ((stateRef.value as AnimationHandle).valueState.value as Number).toFloat()
            val snap = (animRef.value as ScrollRequest).snap
            // When snap is set, or the distance is below threshold, this branch is skipped and the
            // whole delta is dispatched below.
            if (!snap) {
                val distance = Math.abs(delta)
                if (!(distance < threshold)) {
                    // Move one threshold-sized step, then animate the rest of the way.
                    val stepDelta = Math.signum(delta) * threshold
                    scroller.dispatchDelta(scope, stepDelta)
                    val current = stateRef.value as AnimationHandle
                    val advanced = AnimationHandles.withValue(
                        current,
                        (current.valueState.value as Number).toFloat() + stepDelta,
                        0.0f,
                        30,
                    )
                    stateRef.value = advanced
                    // For example, with threshold 10, step 2 and delta 50, stepDelta is 10 and 40
                    // remains. That gives a duration of round(40 / 2) = 20, and the later wait
                    // uses 50 - 20 = 30. Durations above 100 are clamped to 100.
                    var duration = MathUtils.roundToInt(
                        Math.abs(target.value - (advanced.valueState.value as Number).toFloat()) / step,
                    )
                    if (duration > 100) {
                        duration = 100
                    }
                    val animation = stateRef.value as AnimationHandle
                    val targetValue = target.value
                    // The step callback receives loop, so it can set the flag during the
                    // animation. In that case the wait after animate is skipped.
                    val onStep = ScrollStepCallback(scroller, animRef, target, dispatcher, loop, 4)
                    this.scope = scope
                    previousFlag = loop
                    // flagRef is cleared because the label 2 resume does not store its result into
                    // the flag.
                    flagRef = null
                    stepCount = duration
                    this.label = 2
                    val progress = DragState()
                    progress.value = (animation.valueState.value as Number).toFloat()
                    val spec = AnimationSpecs.timed(duration, 2, Easings.scroll)
                    val onFrame = FrameCallback(progress, scroller, scope, onStep, 9)
                    // If animate suspends, execution resumes in the label 2 branch, which repeats
                    // the flag check and wait below.
                    if (Animations.animate(animation, targetValue, spec, true, onFrame, this) === suspended) {
                        return suspended
                    }
                    if (!loop.value) {
                        this.scope = scope
                        previousFlag = loop
                        flagRef = loop
                        this.label = 3
                        val next = LayoutCache.waitForNextStep(scroller, animRef, target, dispatcher, stateRef, 50L - duration, this)
                        if (next === suspended) {
                            return suspended
                        }
                        loop.value = next as Boolean
                    }
                    continue
                }
            }
            // Here the full delta is dispatched in one call, and waitForNextStep is given 50. Its
            // Boolean result decides whether the loop runs again.
            scroller.dispatchDelta(scope, delta)
            this.scope = scope
            previousFlag = loop
            flagRef = loop
            this.label = 1
            val next = LayoutCache.waitForNextStep(scroller, animRef, target, dispatcher, stateRef, 50L, this)
            if (next === suspended) {
                return suspended
            }
            loop.value = next as Boolean
        }
    }
}
