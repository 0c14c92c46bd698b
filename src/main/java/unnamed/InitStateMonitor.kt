/*
 * Runs one of two suspendable bodies, chosen by kind, against an InitStateMachine. Kind 0 waits 30
 * 000 ms and then moves the owner to InitState.Error if its state flow still reads Initializing.
 * Kind 1 suspends until the owner's events produce a value matching a StateMatchLambda and returns
 * that value. label records whether the body has already passed its one suspension point. Resuming
 * with label 1 therefore skips straight to the work after it, and any other nonzero label fails.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class InitStateMonitor(
    val owner: InitStateMachine,
    completion: Continuation<*>?,
    val kind: Int,
) : SuspendLambda2(2, completion), Function2<Any?, Any?, Any?> {
    var label: Int = 0

    /**
     * create ignores value and copies owner and kind into a fresh instance bound to the new
     * completion, so each invoke starts from label 0.
     */
    override fun create(value: Any?, completion: Continuation<*>?): Continuation<*> =
        when (kind) {
            0 -> InitStateMonitor(owner, completion, 0)
            else -> InitStateMonitor(owner, completion, 1)
        }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val completion = p2 as Continuation<*>?
        return when (kind) {
            0 -> (create(p1, completion) as InitStateMonitor).invokeSuspend(Unit)
            else -> (create(p1, completion) as InitStateMonitor).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (kind) {
            0 -> {
                // A nonzero label means the body is resuming after the delay; only label 1 is
                // valid here.
                if (label != 0) {
                    if (label != 1) {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    RetryPolicy.throwOnFailure(result)
                } else {
                    RetryPolicy.throwOnFailure(result)
                    label = 1
                    if (Delays.suspendFor(30_000L, this) === suspended) {
                        return suspended
                    }
                }
                // Still initializing after the timeout: report an error.
                if (owner.stateFlow.value == InitState.Initializing) {
                    owner.setState(InitState.Error)
                }
                return Unit
            }
            else -> {
                var outcome = result
                if (label != 0) {
                    if (label == 1) {
                        RetryPolicy.throwOnFailure(result)
                    } else {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    RetryPolicy.throwOnFailure(result)
                    val events = owner.events
                    val predicate = StateMatchLambda(2, null, 0)
                    label = 1
                    // If firstMatching suspends, its COROUTINE_SUSPENDED marker is returned as is,
                    // and the matched value later comes back through the label 1 branch.
                    outcome = FlowOps.firstMatching(events, predicate, this)
                }
                return outcome
            }
        }
    }
}
