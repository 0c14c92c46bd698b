/*
 * Runs one suspend body that sets up traffic-limit enforcement for the range startMillis to
 * endMillis and finishes with Unit. On first entry it fetches the NotificationManager and builds
 * the monitor, notification-update, reach, hard-stop and warning handlers from context, settings
 * and key. It then hands them all to TrafficLimitUtils.enforceTrafficLimit. create and invoke copy
 * the captured arguments into a fresh instance and run it from label 0.
 */
package unnamed

import android.app.NotificationManager
import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class NotificationChannelSetup(
    val context: Context,
    val settings: TrafficLimitSettings,
    val startMillis: Long,
    val endMillis: Long,
    val key: String,
    completion: Continuation<Any?>?
) : SuspendLambda(1, completion), Function1<Continuation<Unit>, Any?> {
    var label: Int = 0

    public override fun create(completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return NotificationChannelSetup(context, settings, startMillis, endMillis, key, completion as Continuation<Any?>)
    }

    override fun invoke(completion: Continuation<Unit>): Any? {
        return (create(completion) as NotificationChannelSetup).invokeSuspend(Unit)
    }

    public override fun invokeSuspend(value: Any?): Any? {
        when (label) {
            0 -> {
                ResultKt.throwIfFailure(value)
                val notificationManager = context.getSystemService(NotificationManager::class.java)
                val trafficMonitorTask = TrafficMonitorTask(context, null, 9)
                val updateNotificationToLimited = DispatchingLambda(22, notificationManager, settings, key)
                val reach = SuspendTask(settings, context, null, 15)
                val hardStop = TaskContinuation(settings, context, null)
                val onWarning = Initializer(20, notificationManager, settings)

                // Set before enforceTrafficLimit, so a resume after suspension goes to branch 1,
                // which only rethrows a failure.
                label = 1

                val result = TrafficLimitUtils.enforceTrafficLimit(
                    settings, startMillis, endMillis, trafficMonitorTask,
                    updateNotificationToLimited, reach, hardStop, onWarning, this
                )
                if (result === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> {
                ResultKt.throwIfFailure(value)
            }
            else -> {
                ErrorReporter.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }

        // Both the direct-completion path and a successful resume end here; the value returned by
        // enforceTrafficLimit is discarded.
        return Unit
    }
}
