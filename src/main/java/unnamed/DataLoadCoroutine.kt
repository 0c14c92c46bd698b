/*
 * Runs one suspend body that hands a load job, built from text, context, ytmusic_app and the month
 * and week of periods, to ContextSwitcher.withContext on IoDispatchers.io and returns what that
 * yields. create copies the captured arguments into a new instance bound to a fresh continuation,
 * and invoke starts that copy. invokeSuspend resumes by label: 0 starts the switch, and 1 passes
 * the resumed value through.
 */
package unnamed

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class DataLoadCoroutine(
    val context: Context,
    val ytmusic_app: Int,
    val text: String,
    val periods: UsagePeriods,
    completion: Continuation<Any?>?
) : SuspendLambda(1, completion), Function1<Continuation<Any?>, Any?> {
    var label: Int = 0

    public override fun create(completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return DataLoadCoroutine(context, ytmusic_app, text, periods, completion as Continuation<Any?>)
    }

    override fun invoke(completion: Continuation<Any?>): Any? {
        return (create(completion) as DataLoadCoroutine).invokeSuspend(Unit)
    }

    public override fun invokeSuspend(value: Any?): Any? {
        when (label) {
            0 -> {
                ResultKt.throwIfFailure(value)
                val periods = this.periods
                val month = periods.month
                val week = periods.week
                // Set before the call, so a resume after suspension enters branch 1 rather than
                // starting the switch again.
                label = 1
                val loadConfig = LoadDefaults.config
                val result = ContextSwitcher.withContext(
                    IoDispatchers.io,
                    DataLoadInner(text, context, ytmusic_app, month, week, null),
                    this
                )

                if (result === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return result
            }

            1 -> {
                ResultKt.throwIfFailure(value)
            }

            else -> {
                ErrorReporter.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return value
    }
}
