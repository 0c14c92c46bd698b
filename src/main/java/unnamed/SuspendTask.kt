/*
 * Runs one of twenty coroutine bodies picked by a case number, each treating the two captured
 * values as the inputs for that case. The public constructors fix the number for the billing
 * refresh and the timed-settings update; other cases are selected through the primary constructor.
 * A single suspending invoke dispatches on the case, casts both values to the types that branch
 * expects and returns its result, often Unit.
 */
package unnamed

import ads_mobile_sdk.e33
import ads_mobile_sdk.hf
import ads_mobile_sdk.i01
import ads_mobile_sdk.o00
import ads_mobile_sdk.q01
import ads_mobile_sdk.ue
import ads_mobile_sdk.xs3
import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.ActionMode
import com.synodor.app.trafficmonitor.datastore.BillingDataStore
import com.synodor.app.trafficmonitor.worker.TrafficInfoNotificationWorker
import com.android.billingclient.api.BillingClient.Builder
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.math.abs

/**
 * Runs one of several coroutine bodies, chosen by [caseId], on the two captured values.
 */
class SuspendTask(
    private val arg0: Any?,
    private val arg1: Any?,
    private val caseId: Int,
) {

    /**
     * Keeps the context in the second slot, so case 5 reads it from arg1 and leaves arg0 null.
     */
    constructor(context: Context) : this(null, context, 5)

    /**
     * Stores the block first and the settings second, matching the casts in case 19.
     */
    constructor(settings: e33, block: suspend () -> Any?) : this(block, settings, 19)

    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(): Any? {
        // Each branch casts arg0 and arg1 without checking, so a case number paired with values of
        // the wrong type fails with ClassCastException when invoked.
        return when (caseId) {
            0 -> {
                val ud = arg0 as AnchoredDragState
                // Suspends while anchor updates are collected and restarted, and only after that
                // returns does the snap-to-anchor check below run.
                AnchorUpdates.collectRestarting(AnchorSnapshot(ud, 1), ScopedTask(arg1, ud, null, 3))
                val anchors = ud.anchors()
                val offset = ud.offset
                val closest = anchors.closestAnchor(offset.current())
                if (closest != null) {
                    val position = ud.anchors().positionOf(closest)
                    // Settles only when the offset sits within half a unit of the closest anchor
                    // and confirmValueChange accepts it; for example, offset 99.7 against an
                    // anchor at 100 differs by 0.3 and settles, while 99.4 does not.
                    if (abs(offset.current() - position) < 0.5f && ud.confirmValueChange.invoke(closest) as Boolean) {
                        ud.currentValueState.value = closest
                        ud.settledValueState.value = closest
                    }
                }
                Unit
            }
            1 -> {
                val ud = arg0 as TextToolbarHost
                val session = ud.session
                val view = ud.view
                val completion = ToolbarCompletion()
                val request = arg1 as ToolbarRequest
                var callback = ToolbarCallback(
                    completion,
                    ToolbarItemAction(ud, request, 0),
                    ToolbarItemAction(ud, request, 1),
                    view,
                )
                // An optional transform may replace the callback; if it returns null, the original
                // callback stays in use.
                val transform = ud.callbackTransform
                if (transform != null) {
                    val transformed = transform.invoke(callback) as ToolbarCallback?
                    if (transformed != null) {
                        callback = transformed
                    }
                }
                // The action mode may only be touched on the view's own looper.
                if (Looper.myLooper() != view.handler?.looper) {
                    // Each call off the view's looper posts a show runnable for its own callback and
                    // completion, and keeps it on the host so it can be removed below.
                    val show = ToolbarRunnable(2, ud, callback, completion)
                    ud.pendingShow = show
                    view.post(show)
                } else {
                    // When startActionMode returns null, the branch returns right away, without
                    // awaiting completion or running the cleanup below.
                    val mode = view.startActionMode(ActionModeCallbackAdapter(callback), ActionMode.TYPE_FLOATING)
                        ?: return Unit
                    ud.actionMode = mode
                }
                try {
                    // Suspends until the toolbar reports completion; cancellation also lands in
                    // the finally block, so the hide and reset steps run on both paths.
                    completion.done.await()
                } finally {
                    session.reset()
                    if (Looper.myLooper() != view.handler?.looper) {
                        // Reuses one hide runnable per host, creating it only on first need.
                        var hide = ud.pendingHide
                        if (hide == null) {
                            hide = HostRunnable(ud, 4)
                            ud.pendingHide = hide
                        }
                        view.post(hide)
                    } else {
                        ud.actionMode?.finish()
                    }
                    val show = ud.pendingShow
                    if (show != null) {
                        // Drops any show runnable still queued so that a late post cannot reopen
                        // the toolbar after it has been hidden.
                        view.removeCallbacks(show)
                    }
                    ud.actionMode = null
                }
                Unit
            }
            2 -> {
                val nd6Var = arg0 as RequestHolder
                val hh2Var = arg1 as PendingRequest
                val nd6Var2 = nd6Var.activeRequest
                // The pending request is visible through activeRequest only while its completion
                // is being awaited; the finally block clears the value even when the wait is
                // cancelled.
                try {
                    nd6Var2.value = hh2Var
                    hh2Var.completion.await()
                } finally {
                    nd6Var2.value = null
                }
                Unit
            }
            3 -> {
                val result = (arg0 as suspend () -> Any?).invoke()
                // A null result skips the signal, so the runner is only told about calls that
                // produced a value; the result is returned either way.
                if (result != null) {
                    val runner = arg1 as RetryRunner
                    runner.signal.offer(runner.valueProvider.invoke())
                }
                result
            }
            4 -> {
                val list = arg0 as List<*>

                // Converts each record and stores the resulting map, with its keys passed
                // separately; the original list is returned unchanged.
                val entries = list.map { BillingHelper.toEntry(it as PurchaseRecord) }
                val purchases = BillingHelper.toPurchaseMap(entries)
                BillingDataStore.updatePurchases(arg1 as Context, purchases.keys, purchases)
                list
            }
            5 -> {
                val applicationContext = (arg1 as Context).applicationContext
                val builder = Builder(applicationContext)
                builder.a = BillingListener(22)
                builder.c = BillingOption(8)
                val client = builder.a()
                try {
                    val setupResult = BillingHelper.startConnection(client)
                    // Any response code other than 0 is turned into a failed Result instead of a
                    // thrown exception.
                    if (setupResult.responseCode != 0) {
                        return Result.failure<Unit>(IllegalStateException("Billing setup failed"))
                    }
                    // Runs the purchase refresh under the helper's retry policy, with a reconnect
                    // task passed alongside; a false outcome is also reported as a failure.
                    val queried = RetryRunner.runWithRetry(
                        BillingHelper.retryPolicy(),
                        PurchaseRefreshTask(client, arg1 as Context, null, 1),
                        RetryCondition(1, null, 0),
                        ReconnectTask(client, null, 2),
                    ) as Boolean
                    if (!queried) {
                        return Result.failure<Unit>(IllegalStateException("Billing query failed"))
                    }
                    Result.success(Unit)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Result.failure<Unit>(e)
                } finally {
                    // The client is disconnected on every exit path, including the early failure
                    // returns.
                    client.disconnect()
                }
            }
            6 -> {
                val zn4Var = arg0 as DatabaseRequest
                val rd1Var = arg1 as LocalDatabase
                val query = QueryTask(0, null, rd1Var)
                val extraBufferCapacity = zn4Var.filters as List<*>?
                val result = if (extraBufferCapacity != null && !extraBufferCapacity.isEmpty()) {
                    rd1Var.transactionRunner().execute(FilteredQueryTask(rd1Var, query, zn4Var, null)) as QueryResult
                } else {
                    rd1Var.load(false, query) as QueryResult
                }
                // Both paths produce a QueryResult that the database's mapper converts before it
                // is returned.
                rd1Var.resultMapper.map(result)
            }
            7 -> {
                val pi2Var = arg0 as suspend (Any?) -> Any?
                val yb1Var = arg1 as QueryResult

                // Hands the wrapped value to the captured suspend function and returns whatever it
                // returns.
                pi2Var.invoke(yb1Var.value)
            }
            8 -> {
                val rd1Var2 = arg0 as LocalDatabase
                // Looks up an enclosing scope element in the coroutine context, so a nested call
                // links to its parent instead of starting fresh.
                val parent = coroutineContext[AppSupport.transactionKey] as DatabaseScopeElement?
                parent?.enter(rd1Var2)
                val element = DatabaseScopeElement(parent, rd1Var2)
                // Runs the task with the new element in its context, so code inside sees this
                // database's scope.
                CoroutineBuilders.runWithContext(element, ScopedTask(rd1Var2, arg1, null, null))
            }
            9 -> {
                val v45Var = arg1 as ValueRef
                val ra2Var = arg0 as ValueCollector
                val l3f = NullSymbols.nullValue
                val obj10 =
                    if (v45Var.element === l3f) null else v45Var.element
                ra2Var.emit(obj10)
                // Clearing the element after emit keeps the same value from being emitted again on
                // a later call.
                v45Var.element = null
                Unit
            }
            10 -> {
                val hd2Var = arg0 as IndexAction
                val mq3Var = arg1 as IndexHolder

                hd2Var.invoke(mq3Var.index)
                Unit
            }
            11 -> {
                val tvfVar5 = arg0 as IndexController
                val k26Var = arg1 as IndexHolder
                val zc1Var = tvfVar5.dispatcher
                // Runs the index task on the controller's own dispatcher, then returns Unit.
                CoroutineBuilders.runWithContext(zc1Var, IndexTask(tvfVar5, k26Var, null, 10))
                Unit
            }
            12 -> {
                val repository = (arg0 as SettingsModel).repository
                val toggle = arg1 as NotificationToggle
                val type = toggle.type
                val enabled = toggle.enabled
                val preferences = repository.preferences
                // Two lookups run in turn: the toggle type's ordinal picks a notification, and
                // that notification's ordinal picks the preference key. For example, type ordinal
                // 2 selects WeekLimit, whose ordinal then chooses the matching key.
                val notification = when (type.ordinal) {
                    0 -> TrafficNotification.TodayLimit
                    1 -> TrafficNotification.ThreeDaysLimit
                    2 -> TrafficNotification.WeekLimit
                    3 -> TrafficNotification.MonthLimit
                    4 -> TrafficNotification.YesterdayTraffic
                    5 -> TrafficNotification.LastMonthReport
                    else -> throw NoWhenBranchMatchedException()
                }
                val key = when (notification.ordinal) {
                    0 -> "pref_key_today_limit_notification_check"
                    1 -> "pref_key_3days_limit_notification_check"
                    2 -> "pref_key_week_limit_notification_check"
                    3 -> "pref_key_month_limit_notification_check"
                    4 -> "pref_key_yesterday_traffic_info_notification_check"
                    5 -> "pref_key_last_month_traffic_report_notification_check"
                    else -> throw NoWhenBranchMatchedException()
                }
                // Writes the enabled flag under the chosen key through a data-store edit.
                DataStoreEdits.edit(preferences.dataStore as PrefsDataStore, PreferenceWriteTask(key, enabled, null, 4))
                Unit
            }
            13 -> {
                val repository = (arg0 as SettingsModel).repository
                val order = (arg1 as AppTrafficOrderEvent).order
                // Persists the order's value under a fixed preference key.
                repository.preferences.put("pref_key_order_of_app_traffics", order.value)
                Unit
            }
            14 -> {
                (arg0 as TimestampRef).value = SystemClock.elapsedRealtime()
                val context = (arg1 as TrafficInfoNotificationWorker).appContext
                // Performs the notification update on the background dispatcher using the worker's
                // app context.
                CoroutineBuilders.runWithContext(DispatcherHolder.background, NotificationUpdateTask(context, null))
            }
            15 -> {
                val context = arg1 as Context
                // Only ordinals 1 and 2 read a stored value, each taking the first value of its
                // own preference flow; every other period yields -1.
                val value = when ((arg0 as ResetPeriod).ordinal) {
                    1 -> (FlowValues.firstValue(PreferenceFlow(UsageDataStore.of(context).data, 5)) as Number).toLong()
                    2 -> (FlowValues.firstValue(PreferenceFlow(UsageDataStore.of(context).data, 4)) as Number).toLong()
                    else -> -1L
                }
                value
            }
            16 -> {
                val context = arg0 as Context
                val agreed = FlowValues.firstValue(
                    KeyedPreferenceFlow(AgreementDataStore.of(context).data, PreferenceKey("agree"), 0)
                ) as Boolean
                // Rescheduling and the refresh run only after the agreement flag has been read as
                // true.
                if (!agreed) {
                    AppSupport.log("UpdateBroadcastReceiver skip: not_agreed")
                } else {
                    AppJobs.instance.reschedule(context)
                    TrafficJobs.refresh(context)
                }
                // The exit line is logged on both paths, with the string from arg1 appended.
                AppSupport.log("UpdateBroadcastReceiver exit: " + (arg1 as String))
                Unit
            }
            17 -> {
                val request = arg1 as JsonPayload
                val outcome = (arg0 as o00).h.a("google.afma.config.fetchAppSettings", request.toString()) as CallOutcome
                // A q01 outcome yields its b field as the payload; an i01 outcome is passed to
                // xs3.a with false and yields null; any other type throws.
                when (outcome) {
                    is q01 -> outcome.b as JsonPayload
                    is i01 -> {
                        xs3.a(outcome, false)
                        null
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            18 -> {
                // Same outcome handling as case 17, but the call goes through o00.a with the
                // settings request.
                val outcome = o00.a(arg0 as o00, arg1 as SettingsRequest) as CallOutcome
                when (outcome) {
                    is q01 -> outcome.b as JsonPayload
                    is i01 -> {
                        xs3.a(outcome, false)
                        null
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            19 -> {
                val settings = arg1 as e33
                // Runs the captured block first; its TimeSpan is combined with the value from
                // settings before being passed on.
                val elapsed = (arg0 as suspend () -> Any?).invoke() as TimeSpan
                val adjusted = TimeSpan.combine(elapsed.rawValue, settings.g())
                e33.a(adjusted, settings)
                Unit
            }
            else -> {
                val owner = arg0 as hf
                val scope = owner.a
                val task = ue(owner, arg1 as Set<*>, null, 0)
                // Starts the task as a job in the owner's scope and suspends until it completes,
                // so the caller resumes only after the job has finished.
                val job = CoroutineBuilders.startJob(scope, DefaultContext.instance, block = WrappedTask(2, null, task))
                job.awaitCompletion()
                Unit
            }
        }
    }
}
