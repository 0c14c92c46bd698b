/*
 * Bundles thirty separate two-argument suspend blocks into one class, and caseId picks which block
 * an instance runs; each block is written as a resumable state machine. create copies an
 * instance's captured values into a new instance bound to a new continuation. For some blocks it
 * also stores the call's argument. invoke builds that copy and starts its invokeSuspend with the
 * unit value. invokeSuspend branches on caseId and then on label: before each suspending call it
 * sets label, and when the call returns COROUTINE_SUSPENDED it returns that marker, so a later
 * call re-enters the same branch with the call's outcome as result. firstArg and secondArg hold
 * each block's captured values and, in some branches, values that must survive a suspension.
 */
package unnamed

import android.util.Log
import android.util.Range
import android.view.textclassifier.TextClassifier
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.synodor.app.trafficmonitor.compose.ui.setting.PermissionRequestActivityCompose
import com.google.android.gms.common.internal.Preconditions
import java.util.Calendar
import kotlin.math.max
import kotlin.math.min
import org.json.JSONException
import org.json.JSONObject

/**
 * Each constructor passes arity 2 to SuspendLambdaBase, matching the two-argument invoke. invoke
 * never runs the receiving instance itself. It always runs the copy made by create, so label and
 * the argument fields of the receiver are left as they were.
 */
class SuspendTaskLambda : SuspendLambdaBase, BinaryFunction {
    /**
     * Resumption point within the current branch. It is 0 on first entry and is set just before
     * each suspending call. A value a branch does not list leads to the "resume before invoke"
     * report.
     */
    @JvmField
    var label: Int = 0

    /**
     * Chooses which block create and invokeSuspend run. Values 0 to 28 have their own branch, and
     * every other value falls to the session-update block in the else branches, which create
     * rebuilds with caseId 29.
     */
    @JvmField
    val caseId: Int

    /**
     * First captured value. For cases 4, 14, 19, 24, 25 and 26 it receives the invoke argument
     * through create. Case 4 clears it before suspending, and cases 14 and 19 reuse it to keep the
     * scope or the launched job across suspension.
     */
    @JvmField
    var firstArg: Any? = null

    /**
     * Second captured value. Case 2 receives the invoke argument here and sets the field back to
     * null before calling handleUpdate.
     */
    @JvmField
    var secondArg: Any? = null

    /**
     * General constructor used by create for most cases; both captured values are stored exactly
     * as given.
     */
    constructor(first: Any?, second: Any?, continuation: CoroutineContinuation?, caseId: Int) : super(2, continuation) {
        this.caseId = caseId
        firstArg = first
        secondArg = second
    }

    /**
     * Used when the first value only arrives with the call: create sets firstArg from its value
     * argument right after construction.
     */
    constructor(second: Any?, continuation: CoroutineContinuation?, caseId: Int) : super(2, continuation) {
        this.caseId = caseId
        secondArg = second
    }

    /**
     * Block 0 keeps the repository and the traffic sources. ref is accepted but never stored, and
     * create passes null for it.
     */
    constructor(
        repository: RepositoryLike?,
        ref: StoreRef?,
        sources: TrafficSourcesLike?,
        continuation: CoroutineContinuation?
    ) : super(2, continuation) {
        caseId = 0
        firstArg = repository
        secondArg = sources
    }

    /**
     * Block 1 keeps the repository and the update message; as in block 0, ref is not stored and
     * create passes null.
     */
    constructor(
        repository: RepositoryLike?,
        message: UpdateMessage?,
        ref: StoreRef?,
        continuation: CoroutineContinuation?
    ) : super(2, continuation) {
        caseId = 1
        firstArg = repository
        secondArg = message
    }

    /**
     * Block 2 captures only the repository; the update message comes later, through create's value
     * argument, into secondArg.
     */
    constructor(repository: RepositoryLike?, continuation: CoroutineContinuation?) : super(2, continuation) {
        caseId = 2
        firstArg = repository
    }

    /**
     * Casts each stored value to the type its branch expects, so a stored value of another
     * non-null type fails the cast here rather than later. For cases 2, 4, 14, 19, 24, 25 and 26
     * the incoming value is the block's argument and is stored after construction. For every other
     * case it is dropped.
     */
    override fun create(value: Any?, continuation: CoroutineContinuation?): CoroutineContinuation {
        return when (caseId) {
            // Cases 0 and 1 use their typed constructors, which set caseId themselves.
            0 -> SuspendTaskLambda(firstArg as RepositoryLike?, null, secondArg as TrafficSourcesLike?, continuation)
            1 -> SuspendTaskLambda(firstArg as RepositoryLike?, secondArg as UpdateMessage?, null, continuation)
            2 -> {
                val lambda = SuspendTaskLambda(firstArg as RepositoryLike?, continuation)
                // The copy takes the invoke argument as its update message in secondArg; its
                // firstArg keeps the repository.
                lambda.secondArg = value
                lambda
            }
            // From case 3 onward the general constructor is used with the same caseId given
            // explicitly.
            3 -> SuspendTaskLambda(firstArg as SessionsInitializer?, secondArg as SessionsListener?, continuation, 3)
            4 -> {
                // The flow stays in secondArg and the invoke argument becomes firstArg, the
                // channel scope that block 4 sends to.
                val lambda = SuspendTaskLambda(secondArg as SourceFlow?, continuation, 4)
                lambda.firstArg = value
                lambda
            }
            5 -> SuspendTaskLambda(firstArg as FlowSource?, secondArg as MutableStateHolder?, continuation, 5)
            6 -> SuspendTaskLambda(firstArg as JavaDataStorage?, secondArg as UnaryFunction?, continuation, 6)
            7 -> SuspendTaskLambda(firstArg as JavaDataStorage?, secondArg as PreferenceKey?, continuation, 7)
            8 -> SuspendTaskLambda(firstArg as ScrollTarget?, secondArg as ScrollRequest?, continuation, 8)
            9 -> SuspendTaskLambda(firstArg as StartupStub?, secondArg as StartupTarget?, continuation, 9)
            10 -> SuspendTaskLambda(firstArg as MainEventsReporter?, secondArg as MainScreenSettings?, continuation, 10)
            11 -> SuspendTaskLambda(firstArg as PermissionStateHolder?, secondArg as MutableStateHolder?, continuation, 11)
            12 -> SuspendTaskLambda(firstArg as UsageQuery?, secondArg as SnapshotStateList<*>?, continuation, 12)
            13 -> SuspendTaskLambda(firstArg as HotFlow?, secondArg as FlowReceiver?, continuation, 13)
            14 -> {
                val lambda = SuspendTaskLambda(secondArg as GestureProcessor?, continuation, 14)
                lambda.firstArg = value
                lambda
            }
            15 -> SuspendTaskLambda(firstArg as WidgetUpdater?, secondArg as UpdateReason?, continuation, 15)
            16 -> SuspendTaskLambda(firstArg as WidgetUpdater?, secondArg as List<*>?, continuation, 16)
            17 -> SuspendTaskLambda(firstArg as ConstraintController?, secondArg as ChannelScope?, continuation, 17)
            18 -> SuspendTaskLambda(firstArg as ScrollableNode?, secondArg as BinaryFunction?, continuation, 18)
            19 -> {
                val lambda = SuspendTaskLambda(secondArg as EventChannel?, continuation, 19)
                lambda.firstArg = value
                lambda
            }
            20 -> SuspendTaskLambda(firstArg as BinaryFunction?, secondArg as PointerScope?, continuation, 20)
            21 -> SuspendTaskLambda(
                firstArg as PermissionRequestActivityCompose?,
                secondArg as PermissionRequestActivityCompose?,
                continuation,
                21
            )
            22 -> SuspendTaskLambda(firstArg as TextClassifier?, secondArg as BinaryFunction?, continuation, 22)
            23 -> SuspendTaskLambda(firstArg as InputDispatcher?, secondArg as InputEvent?, continuation, 23)
            24 -> {
                val lambda = SuspendTaskLambda(secondArg as RemoteSettings?, continuation, 24)
                lambda.firstArg = value
                lambda
            }
            25 -> {
                val lambda = SuspendTaskLambda(secondArg as SettingsObserver?, continuation, 25)
                lambda.firstArg = value
                lambda
            }
            26 -> {
                val lambda = SuspendTaskLambda(secondArg as UnaryFunction?, continuation, 26)
                lambda.firstArg = value
                lambda
            }
            27 -> SuspendTaskLambda(firstArg as DeltaRequest?, secondArg as ScrollNode?, continuation, 27)
            28 -> SuspendTaskLambda(firstArg as FlowSource?, secondArg as ValueSink?, continuation, 28)
            else -> SuspendTaskLambda(firstArg as SessionLifecycleHandler?, secondArg as SessionData?, continuation, 29)
        }
    }

    /**
     * Starts a new run: it builds a copy with create, passes the unit value as the initial result
     * and returns what invokeSuspend returns, which may be COROUTINE_SUSPENDED. The casts on first
     * change only the static type; the argument is forwarded unchanged.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        val suspended = CoroutineSingletonState.COROUTINE_SUSPENDED
        val unit = UnitValue.instance
        return when (caseId) {
            2 -> (create(first as UpdateMessage?, second as CoroutineContinuation?) as SuspendTaskLambda).invokeSuspend(unit)
            4 -> (create(first as ChannelScope?, second as CoroutineContinuation?) as SuspendTaskLambda).invokeSuspend(unit)
            // For cases 9 and 13 the value from invokeSuspend is discarded and COROUTINE_SUSPENDED
            // is returned in its place.
            9, 13 -> {
                (create(first as TaskScope?, second as CoroutineContinuation?) as SuspendTaskLambda).invokeSuspend(unit)
                suspended
            }
            24 -> (create(first as JSONObject?, second as CoroutineContinuation?) as SuspendTaskLambda).invokeSuspend(unit)
            else -> (create(first as TaskScope?, second as CoroutineContinuation?) as SuspendTaskLambda).invokeSuspend(unit)
        }
    }

    /**
     * Serves both the first run and each resumption. result is the unit value on first entry and
     * the outcome of the suspended call afterwards. Branches pass it through
     * ResultChecks.throwIfFailure before use, so a call that failed while suspended resumes by
     * throwing here.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletonState.COROUTINE_SUSPENDED
        val unit = UnitValue.instance
        return when (caseId) {
            // Block 0 runs an IndexedSuspendBlock over the sources and the repository through
            // ResultChecks.withScope and yields that call's result.
            0 -> {
                val repository = firstArg as RepositoryLike?
                when (label) {
                    0 -> {
                        ResultChecks.throwIfFailure(result)
                        val sources = secondArg as TrafficSourcesLike?
                        val block = IndexedSuspendBlock(sources, repository, null, 6)
                        // Set before the call so that a resumption lands in label 1, which returns
                        // the call's result. The direct return value of withScope, including the
                        // suspension marker, is passed straight back.
                        label = 1
                        ResultChecks.withScope(block, this)
                    }
                    1 -> {
                        ResultChecks.throwIfFailure(result)
                        result
                    }
                    else -> {
                        ErrorReporter.report("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }

            // Block 1 applies an update message to the repository, choosing the path from the
            // repository's current state.
            1 -> {
                val message = secondArg as UpdateMessage
                val repository = firstArg as RepositoryLike
                when (label) {
                    0 -> {
                        ResultChecks.throwIfFailure(result)
                        val state = repository.state.current()
                        // With data already loaded, the transform runs at once under the
                        // coordinator's lock. Resuming with label 1 returns the lock call's
                        // result.
                        if (state is LoadedState) {
                            val transform = message.transform
                            val callerContext = message.callerContext
                            label = 1
                            return repository.coordinator()
                                .withLock(ContextBlock(repository, null, callerContext, transform, null), this)
                        }
                        // Any state other than loaded, read-failed or uninitialized ends the
                        // update here. A final state rethrows its stored error, a transient state
                        // is reported, and anything else goes to BranchErrors.noMatch.
                        if (state !is ReadFailedState && state !is UninitializedState) {
                            if (state is FinalState) {
                                throw state.error
                            }
                            if (state is TransientState) {
                                ErrorReporter.report("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                            } else {
                                BranchErrors.noMatch()
                            }
                            return null
                        }
                        // Only the failure the update already saw may be retried
                        if (state !== message.lastState) {
                            // A read-failed state that is not the one recorded in
                            // message.lastState rethrows its own error instead of retrying.
                            throw (state as ReadFailedState).error
                        }
                        // Initialization runs through InitBlock. If it finishes without
                        // suspending, control leaves the when and reaches the locked update below,
                        // just as a resumption with label 2 does.
                        label = 2
                        val initResult = ResultChecks.withScope(InitBlock(repository, null), this)
                        if (initResult === suspended) {
                            return suspended
                        }
                    }
                    // Label 1 follows the direct locked update and label 3 follows the update
                    // after initialization; both return the lock call's result.
                    1, 3 -> {
                        ResultChecks.throwIfFailure(result)
                        return result
                    }
                    // Resumption after initialization only checks the result and then continues to
                    // the locked update below.
                    2 -> ResultChecks.throwIfFailure(result)
                    else -> {
                        ErrorReporter.report("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val transform = message.transform
                val callerContext = message.callerContext
                // Marks the update that follows initialization. The value from withLock, suspended
                // or not, is the block's return value.
                label = 3
                repository.coordinator().withLock(ContextBlock(repository, null, callerContext, transform, null), this)
            }

            // Block 2 forwards the captured message to repository.handleUpdate.
            2 -> {
                val message = secondArg as UpdateMessage?
                when (label) {
                    0 -> {
                        ResultChecks.throwIfFailure(result)
                        val repository = firstArg as RepositoryLike
                        // The field is cleared before the call, so while suspended the instance no
                        // longer holds the message; the local copy is what gets passed.
                        secondArg = null
                        label = 1
                        // Only the suspension marker or the unit value is returned; any value
                        // produced by handleUpdate is not passed on.
                        if (repository.handleUpdate(message, this) === suspended) suspended else unit
                    }
                    1 -> {
                        ResultChecks.throwIfFailure(result)
                        unit
                    }
                    else -> {
                        ErrorReporter.report("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }

            // Block 3 decides whether to start listening to lifecycle events. It loads the
            // registered subscribers, then refreshes settings, then checks whether sessions are
            // enabled, suspending at most twice along the way.
            3 -> {
                val initializer = firstArg as SessionsInitializer
                val settings = initializer.settings
                // The labelled run block lets a resumption with label 2 jump straight to the
                // enabled check, skipping the subscriber check already done.
                run fetchSettings@{
                    val subscribers: Any? = when (label) {
                        0 -> {
                            ResultChecks.throwIfFailure(result)
                            val registry = SessionSubscribers.instance
                            label = 1
                            val value = registry.registeredSubscribers(this)
                            if (value === suspended) {
                                return suspended
                            }
                            value
                        }
                        1 -> {
                            ResultChecks.throwIfFailure(result)
                            result
                        }
                        2 -> {
                            ResultChecks.throwIfFailure(result)
                            return@fetchSettings
                        }
                        else -> {
                            ErrorReporter.report("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                    }
                    // Listening is abandoned when no subscriber has data collection enabled; an
                    // empty subscriber map counts as none.
                    if ((subscribers as Map<*, *>).values.none {
                            (it as SubscriberEntry).subscriber.isDataCollectionEnabled()
                        }
                    ) {
                        Log.d("FirebaseSessions", "No Sessions subscribers. Not listening to lifecycle events.")
                        return unit
                    }
                    // Settings are refreshed only after at least one subscriber with collection
                    // enabled is found.
                    label = 2
                    if (settings.updateSettings(this) === suspended) {
                        return suspended
                    }
                }
                // A local override takes precedence over the remote setting. When neither gives a
                // value, sessions count as enabled.
                val enabled = settings.localOverrides.sessionsEnabled()
                    ?: settings.remoteSettings.sessionsEnabled()
                    ?: true
                if (!enabled) {
                    Log.d("FirebaseSessions", "Sessions SDK disabled. Not listening to lifecycle events.")
                } else {
                    // When enabled, the app is checked with ensureActive and a
                    // BackgroundStateListener is appended to its lifecycle listeners.
                    val app = initializer.app
                    val listener = BackgroundStateListener(3)
                    app.ensureActive()
                    Preconditions.checkNotNull(listener)
                    app.lifecycleListeners.add(listener)
                }
                unit
            }

            // Block 4 collects the captured flow, passing each value to the channel scope through
            // a CollectorAdapter.
            4 -> {
                val channel = firstArg as ChannelScope?
                when (label) {
                    0 -> {
                        ResultChecks.throwIfFailure(result)
                        val flow = secondArg as SourceFlow
                        val collector = CollectorAdapter(channel, 2)
                        // firstArg is cleared before suspending; from then on the collector alone
                        // holds the channel.
                        firstArg = null
                        label = 1
                        if (flow.collect(collector, this) === suspended) suspended else unit
                    }
                    1 -> {
                        ResultChecks.throwIfFailure(result)
                        unit
                    }
                    else -> {
                        ErrorReporter.report("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }

            // Block 5 collects the source's flow into an IndexedCollector that shares a new empty
            // list and the captured state holder.
            5 -> when (label) {
                0 -> {
                    ResultChecks.throwIfFailure(result)
                    val list = ArrayList<Any?>()
                    val flow = (firstArg as FlowSource).flow()
                    val state = secondArg as MutableStateHolder?
                    val collector = IndexedCollector(3, list, state)
                    label = 1
                    if (flow.collect(collector, this) === suspended) suspended else unit
                }
                1 -> {
                    ResultChecks.throwIfFailure(result)
                    unit
                }
                else -> {
                    ErrorReporter.report("call to 'resume' before 'invoke' with coroutine")
                    null
                }
            }

            // Block 6 runs a preferences edit while guarding against nested edits with the
            // storage's shared editInProgress flag.
            6 -> {
                val storage = firstArg as JavaDataStorage
                val editInProgress = storage.editInProgress
                val edited: Any? = when (label) {
                    0 -> {
                        ResultChecks.throwIfFailure(result)
                        // A call made while the flag is true is reported and returns null without
                        // touching the store. A null flag value counts as not editing.
                        if (editInProgress.get() == true) {
                            ErrorReporter.report("Don't call JavaDataStorage.edit() from within an existing edit() callback.\nThis causes deadlocks, and is generally indicative of a code smell.\nInstead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. ")
                            return null
                        }
                        // The flag is set before the edit begins. Every exit path clears it: a
                        // failure before suspending, a failed resumption, a failed cast and normal
                        // completion.
                        editInProgress.set(true)
                        try {
                            val store = storage.dataStore
                            val block = EditBlock(secondArg as UnaryFunction?, null)
                            label = 1
                            val value = PreferencesEditing.edit(store, block, this)
                            if (value === suspended) {
                                return suspended
                            }
                            value
                        } catch (e: Throwable) {
                            editInProgress.set(false)
                            throw e
                        }
                    }
                    // On resumption the flag is still set from the first entry, so a failed result
                    // must clear it here before rethrowing.
                    1 -> try {
                        ResultChecks.throwIfFailure(result)
                        result
                    } catch (e: Throwable) {
                        editInProgress.set(false)
                        throw e
                    }
                    else -> {
                        ErrorReporter.report("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val snapshot = try {
                    edited as PreferencesSnapshot?
                } catch (e: Throwable) {
                    editInProgress.set(false)
                    throw e
                }
                // The edited snapshot, or null, is returned only after the flag is released.
                editInProgress.set(false)
                snapshot
            }

            // Block 7 reads the first value of the store's data flow and looks up the captured key
            // in it. A null snapshot skips the lookup and yields null.
            7 -> {
                val first: Any? = when (label) {
                    0 -> {
                        ResultChecks.throwIfFailure(result)
                        val data = (firstArg as JavaDataStorage).dataStore.data
                        label = 1
                        val value = FlowTerminals.firstOrNull(data, this)
                        if (value === suspended) {
                            return suspended
                        }
                        value
                    }
                    1 -> {
                        ResultChecks.throwIfFailure(result)
                        result
                    }
                    else -> {
                        ErrorReporter.report("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                (first as PreferencesSnapshot?)?.get(secondArg as PreferenceKey?)
            }

            // Block 8 runs a ScrollBlock built from the request against the scroll target through
            // CoroutineSupport.runWith.
            8 -> when (label) {
                0 -> {
                    ResultChecks.throwIfFailure(result)
                    val target = firstArg as ScrollTarget?
                    val request = secondArg as ScrollRequest?
                    val block = ScrollBlock(request, null, 1)
                    label = 1
                    if (CoroutineSupport.runWith(target, block, this) === suspended) suspended else unit
                }
                1 -> {
                    ResultChecks.throwIfFailure(result)
                    unit
                }
                else -> {
                    ErrorReporter.report("call to 'resume' before 'invoke' with coroutine")
                    null
                }
            }

            // Block 9 hands off to StartupRunner.run and reports suspension from its first entry,
            // ignoring run's return value.
            9 -> when (label) {
                0 -> {
                    ResultChecks.throwIfFailure(result)
                    val stub = firstArg as StartupStub?
                    val target = secondArg as StartupTarget?
                    label = 1
                    StartupRunner.run(stub, target, this)
                    suspended
                }
                1 -> {
                    ResultChecks.throwIfFailure(result)
                    // A resumption with label 1 checks the result and then reaches
                    // NothingGuard.fail instead of producing a value.
                    NothingGuard.fail()
                    null
                }
                else -> {
                    ErrorReporter.report("call to 'resume' before 'invoke' with coroutine")
                    null
                }
            }

            // Block 10 deletes the debug log first, then logs main-screen analytics events.
            10 -> {
                val settings = secondArg as MainScreenSettings
                val config = (firstArg as MainEventsReporter).config
                when (label) {
                    0 -> {
                        ResultChecks.throwIfFailure(result)
                        label = 1
                        if (config.deleteDebugLog(this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultChecks.throwIfFailure(result)
                    else -> {
                        ErrorReporter.report("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Events are logged only after deleteDebugLog has completed, whether it returned
                // directly or resumed with label 1.
                AnalyticsLogger.logEvent(config.appContext, "activity_open_main", null)
                AnalyticsLogger.logEvent(
                    config.appContext,
                    "current_theme_" + (if (settings.darkTheme) "dark" else "default"),
                    null
                )
                // Each report-open event is logged only for a report whose notified flag is set;
                // both, one or neither may be logged.
                if (settings.yesterdayReportNotified) {
                    AnalyticsLogger.logEvent(config.appContext, "notify_yest_traffic_report_open", null)
                }
                if (settings.lastMonthReportNotified) {
                    AnalyticsLogger.logEvent(config.appContext, "notify_last_month_report_open", null)
                }
                unit
            }

            // Block 11 runs an IndexedTask for the holder on BackgroundDispatcher.instance. Only
            // after withContext finishes, directly or through resumption with label 1, does it set
            // the captured state holder to true.
            11 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwIfFailure(result)
                        val holder = firstArg as PermissionStateHolder?
                        val task = IndexedTask(holder, null, 13)
                        label = 1
                        if (CoroutineBuilders.withContext(BackgroundDispatcher.instance, task, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultChecks.throwIfFailure(result)
                    else -> {
                        ErrorReporter.report("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                (secondArg as MutableStateHolder).setValue(true)
                unit
            }

            // Block 12 clears the list on the main dispatcher, divides the query period into
            // buckets, spreads each entry's bytes over the buckets it overlaps and publishes the
            // totals on the main dispatcher.
            12 -> {
                val query = firstArg as UsageQuery
                when (label) {
                    0 -> {
                        ResultChecks.throwIfFailure(result)
                        val list = secondArg as SnapshotStateList<*>?
                        val clear = ClearListBlock(list, null, 1)
                        label = 1
                        if (CoroutineBuilders.withContext(MainDispatchers.main, clear, this) === suspended) {
                            return suspended
                        }
                    }
                    // Label 1 resumes after the clear and goes on to the bucketing. Label 2
                    // follows the publish and simply ends the block.
                    1 -> ResultChecks.throwIfFailure(result)
                    2 -> {
                        ResultChecks.throwIfFailure(result)
                        return unit
                    }
                    else -> {
                        ErrorReporter.report("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val periodType = query.periodType
                val endTime = query.endTime
                val startTime = query.startTime
                // Bucket count depends on periodType: 24 for types 0 to 3, 28 for types 4 and 5,
                // one per day for types 6 and 7, and 12 for any other type.
                val bucketCount = when (periodType) {
                    0, 1, 2, 3 -> 24
                    4, 5 -> 28
                    // An empty or reversed period gets a single bucket.
                    6, 7 -> if (endTime <= startTime) {
                        1
                    } else {
                        // One bucket per day between start and end
                        val calendar = Calendar.getInstance()
                        // The loop counts day starts below endTime. For example, a start at
                        // midnight with an end 3.5 days later gives days = 4, counting at offsets
                        // 0, 1, 2 and 3 days.
                        calendar.timeInMillis = startTime
                        var days = 0
                        while (calendar.timeInMillis < endTime) {
                            days++
                            calendar.add(Calendar.DAY_OF_MONTH, 1)
                        }
                        max(days, 1)
                    }
                    else -> 12
                }
                // Integer division of the span, floored at 1 ms. For example, start 0, end
                // 86,400,000 and 24 buckets give a step of 3,600,000, so bucket 5 is [18,000,000,
                // 21,600,000].
                val step = max((endTime - startTime) / bucketCount, 1L)
                val ranges = ArrayList<Range<Long>>(bucketCount)
                for (i in 0 until bucketCount) {
                    val from = i * step + startTime
                    // The upper bound is capped at endTime. The remainder lost to rounding is left
                    // past the last bucket: a span of 100 ms in 24 buckets gives step 4, and the
                    // last bucket ends at 96.
                    val to = min(endTime, from + step)
                    ranges.add(Range(from, to))
                }
                // One rx/tx pair per bucket, all starting at zero and indexed in step with ranges.
                val totals = Array(bucketCount) { ValuePair(0L, 0L) }
                val activeEntries = ArrayList<Any?>()
                for (item in query.entries as Iterable<*>) {
                    val entry = item as UsageEntry
                    // Entries with no traffic in either direction are dropped before any
                    // distribution.
                    if (entry.rxBytes == 0L && entry.txBytes == 0L) {
                        continue
                    }
                    activeEntries.add(item)
                }
                // Spread each entry's traffic over the buckets it overlaps, by overlap share
                for (item in activeEntries) {
                    val entry = item as UsageEntry
                    val start = entry.startTime
                    val end = entry.endTime
                    // Entries whose end is not positive or lies before their start are ignored.
                    if (end > 0L && end >= start) {
                        val span = Range(start, end)
                        val overlapping = ArrayList<Range<Long>>()
                        for (bucket in ranges) {
                            // A bucket counts as overlapping when it meets the entry's span at
                            // all, including sharing only an endpoint; such a bucket then gets a
                            // zero share.
                            val before = bucket.upper < span.lower
                            val after = bucket.lower > span.upper
                            if (!before && !after) {
                                overlapping.add(bucket)
                            }
                        }
                        val rx = entry.rxBytes
                        val tx = entry.txBytes
                        for (bucket in overlapping) {
                            val overlapEnd = min(bucket.upper, end)
                            // Share is the overlapped length divided by the entry's length. For
                            // example, bucket [0, 3,600,000] and an entry from 1,800,000 to
                            // 5,400,000 overlap by 1,800,000, a share of 0.5, so 1,000 rx bytes
                            // add 500. A zero-length entry gives NaN, which becomes 0 bytes when
                            // converted to Long.
                            val share = (overlapEnd - max(bucket.lower, start)).toDouble() / (end - start)
                            val rxShare = rx * share
                            val txShare = tx * share
                            // The bucket's index is found by value in ranges, and the bounds check
                            // guards the totals array.
                            val index = ranges.indexOf(bucket)
                            if (index >= 0 && index < bucketCount) {
                                val current = totals[index]
                                // Each share is truncated to whole bytes per bucket, so an entry's
                                // spread bytes can sum slightly below its own counts.
                                val rxTotal = (current.first as Number).toLong() + rxShare.toLong()
                                val txTotal = (current.second as Number).toLong() + txShare.toLong()
                                totals[index] = ValuePair(rxTotal, txTotal)
                            }
                        }
                    }
                }
                val list = secondArg as SnapshotStateList<*>?
                val publish = PublishBucketsBlock(list, totals, periodType, ranges, null, 0)
                label = 2
                if (CoroutineBuilders.withContext(MainDispatchers.main, publish, this) !== suspended) {
                    unit
                } else {
                    suspended
                }
            }

            // Block 13 collects the hot flow into the receiver through a CollectorAdapter. If
            // collection ever returns, NothingGuard.fail follows.
            13 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwIfFailure(result)
                        val flow = firstArg as HotFlow
                        val receiver = secondArg as FlowReceiver?
                        val collector = CollectorAdapter(receiver, 4)
                        label = 1
                        if (flow.collect(collector, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultChecks.throwIfFailure(result)
                    else -> {
                        ErrorReporter.report("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                NothingGuard.fail()
                null
            }

            // Block 14 is a gesture loop: it repeatedly receives pointer events from the
            // processor's channel and processes each one until the scope is no longer active.
            14 -> {
                val processor = secondArg as GestureProcessor
                val scope: TaskScope = when (label) {
                    0 -> {
                        ResultChecks.throwIfFailure(result)
                        firstArg as TaskScope
                    }
                    // After either suspension the scope is recovered from firstArg, where it is
                    // stored before each suspending call.
                    1, 2 -> firstArg as TaskScope
                    else -> {
                        ErrorReporter.report("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                try {
                    // Only resumptions check result here; the first entry already checked it
                    // above.
                    if (label != 0) {
                        ResultChecks.throwIfFailure(result)
                    }
                    // When resumed after receive, the event is already at hand
                    var event: Any? = result
                    // With label 1 the first pass skips the receive and processes the event
                    // already held. With label 0 or 2 it waits for the next event.
                    var awaitingEvent = label != 1
                    while (true) {
                        if (awaitingEvent) {
                            // This is the loop's only normal exit, taken when the scope's context
                            // is no longer active; otherwise only a thrown error ends the loop.
                            if (!CoroutineSupport.isActive(scope.scopeContext())) {
                                break
                            }
                            val events = processor.events
                            firstArg = scope
                            label = 1
                            event = events.receive(this)
                            if (event === suspended) {
                                return suspended
                            }
                        }
                        awaitingEvent = true
                        val pointerEvent = event as PointerEventItem?
                        val touchSlop = processor.density.toPx(6.0f)
                        val minDistance = processor.density.toPx(1.0f)
                        val controller = processor.scrollController
                        firstArg = scope
                        label = 2
                        // After processing, including a resumption with label 2, the next pass
                        // goes back to receiving.
                        if (processor.process(controller, pointerEvent, touchSlop, minDistance, this) === suspended) {
                            return suspended
                        }
                    }
                } catch (e: Throwable) {
                    // activeJob is cleared on both ways out of the loop, a thrown error here and
                    // normal exit below.
                    processor.activeJob = null
                    throw e
                }
                processor.activeJob = null
                unit
            }

            // Block 15 runs the updater's UpdateBlock through GuardedRunner.execute on the
            // work-scheduling dispatcher. It passes a ContextBlock and a ReleaseBlock built over
            // the update lock alongside the main block.
            15 -> when (label) {
                0 -> {
                    ResultChecks.throwIfFailure(result)
                    val updater = firstArg as WidgetUpdater
                    label = 1
                    val context = updater.context
                    val lock = updater.updateLock
                    val block = UpdateBlock(updater, null, 0)
                    val outcome = GuardedRunner.execute(
                        WorkScheduling.dispatcher(),
                        ContextBlock(lock, context, null, 1),
                        block,
                        ReleaseBlock(lock, null, 2),
                        this
                    )
                    // Only the suspension marker or the unit value is returned; the outcome of
                    // execute itself is not passed on.
                    if (outcome === suspended) suspended else unit
                }
                1 -> {
                    ResultChecks.throwIfFailure(result)
                    unit
                }
                else -> {
                    ErrorReporter.report("call to 'resume' before 'invoke' with coroutine")
                    null
                }
            }

            // Block 16 is like block 15, but the block paired with the main UpdateBlock is an
            // IndexedSuspendBlock over the captured items and the context.
            16 -> {
                val updater = firstArg as WidgetUpdater
                when (label) {
                    0 -> {
                        ResultChecks.throwIfFailure(result)
                        val context = updater.context
                        val lock = updater.updateLock
                        val items = secondArg as List<*>?
                        val block = UpdateBlock(updater, null, 1)
                        label = 1
                        val outcome = GuardedRunner.execute(
                            WorkScheduling.dispatcher(),
                            IndexedSuspendBlock(items, context, null, 4),
                            block,
                            ReleaseBlock(lock, null, 1),
                            this
                        )
                        if (outcome === suspended) suspended else unit
                    }
                    1 -> {
                        ResultChecks.throwIfFailure(result)
                        unit
                    }
                    else -> {
                        ErrorReporter.report("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }

            // Block 17 waits 1000 ms, then logs a debug message and offers a ConstraintsResult to
            // the channel.
            17 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwIfFailure(result)
                        label = 1
                        if (Delays.delay(1000L, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultChecks.throwIfFailure(result)
                    else -> {
                        ErrorReporter.report("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Reached only after the full delay, either directly or on resumption with label
                // 1.
                WarningLogger.get().debug(
                    ConstraintTags.TAG,
                    "NetworkRequestConstraintController didn't receive neither onCapabilitiesChanged/onLost callback, sending `ConstraintsNotMet` after 1000 ms"
                )
                // The channel is cast to BufferedChannelScope for offer, so a channel of another
                // type fails here.
                val channel = secondArg as ChannelScope?
                val notMet = ConstraintsResult(7)
                (channel as BufferedChannelScope).offer(notMet)
                unit
            }

            // Block 18 runs the captured block as a scroll on the node's controller at
            // MutationPriority.UserInput.
            18 -> when (label) {
                0 -> {
                    ResultChecks.throwIfFailure(result)
                    val controller = (firstArg as ScrollableNode).scrollController
                    val block = secondArg as BinaryFunction?
                    label = 1
                    if (controller.scroll(MutationPriority.UserInput, block, this) === suspended) suspended else unit
                }
                1 -> {
                    ResultChecks.throwIfFailure(result)
                    unit
                }
                else -> {
                    ErrorReporter.report("call to 'resume' before 'invoke' with coroutine")
                    null
                }
            }

            // Block 19 launches a helper job in the scope, waits for one event from the channel
            // and cancels the job before returning that event.
            19 -> {
                val job: LaunchedJob
                val received: Any?
                when (label) {
                    0 -> {
                        ResultChecks.throwIfFailure(result)
                        job = CoroutineBuilders.launch(firstArg as TaskScope?, null, null, IndexedTask(2, null), 3)
                        received = try {
                            val channel = secondArg as EventChannel
                            // The job is kept in firstArg across suspension so that the resumption
                            // path can cancel it too.
                            firstArg = job
                            label = 1
                            val value = channel.receive(this)
                            if (value === suspended) {
                                return suspended
                            }
                            value
                        } catch (e: Throwable) {
                            // The job is cancelled on every exit path: a failed receive, a failed
                            // resumption and normal completion below.
                            job.cancel(null)
                            throw e
                        }
                    }
                    1 -> {
                        job = firstArg as LaunchedJob
                        received = try {
                            ResultChecks.throwIfFailure(result)
                            result
                        } catch (e: Throwable) {
                            job.cancel(null)
                            throw e
                        }
                    }
                    else -> {
                        ErrorReporter.report("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                job.cancel(null)
                received
            }

            // Block 20 calls the captured two-argument block with the pointer scope and returns
            // its result, directly or on resumption.
            20 -> when (label) {
                0 -> {
                    ResultChecks.throwIfFailure(result)
                    val block = firstArg as BinaryFunction
                    val scope = secondArg as PointerScope?
                    label = 1
                    block.invoke(scope, this)
                }
                1 -> {
                    ResultChecks.throwIfFailure(result)
                    result
                }
                else -> {
                    ErrorReporter.report("call to 'resume' before 'invoke' with coroutine")
                    null
                }
            }

            // Block 21 gets the PermissionStateHolder view model from the activity's store using
            // the owner's factory, then awaits its computeState.
            21 -> when (label) {
                0 -> {
                    ResultChecks.throwIfFailure(result)
                    val activity = firstArg as PermissionRequestActivityCompose
                    val owner = secondArg as PermissionRequestActivityCompose
                    val factory = owner.viewModelFactory.value as ViewModelFactory
                    val store = activity.viewModelStore
                    val extras = ViewModelDefaults.creationExtras(activity)
                    val provider = ViewModelProviderLike(store, factory, extras)
                    val descriptor = PermissionStateHolderKeys.forClass(PermissionStateHolder::class.java)
                    val qualifiedName = descriptor.qualifiedName()
                    // The lookup key is the default-key prefix plus the qualified class name. A
                    // class with no qualified name is reported instead.
                    if (qualifiedName != null) {
                        val holder = provider.get(
                            descriptor,
                            "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName"
                        ) as PermissionStateHolder
                        label = 1
                        if (holder.computeState(this) === suspended) suspended else unit
                    } else {
                        ErrorReporter.reportInvalid("Local and anonymous classes can not be ViewModels")
                        null
                    }
                }
                1 -> {
                    ResultChecks.throwIfFailure(result)
                    unit
                }
                else -> {
                    ErrorReporter.report("call to 'resume' before 'invoke' with coroutine")
                    null
                }
            }

            // Block 22 calls the captured block with the classifier and returns its result. A null
            // classifier yields null without calling the block.
            22 -> when (label) {
                0 -> {
                    ResultChecks.throwIfFailure(result)
                    val classifier = firstArg as TextClassifier?
                    if (classifier != null) {
                        val block = secondArg as BinaryFunction
                        label = 1
                        block.invoke(classifier, this)
                    } else {
                        null
                    }
                }
                1 -> {
                    ResultChecks.throwIfFailure(result)
                    result
                }
                else -> {
                    ErrorReporter.report("call to 'resume' before 'invoke' with coroutine")
                    null
                }
            }

            // Block 23 dispatches the event through the dispatcher with the argument 1 and returns
            // the dispatch result.
            23 -> when (label) {
                0 -> {
                    ResultChecks.throwIfFailure(result)
                    val dispatcher = firstArg as InputDispatcher
                    val event = secondArg as InputEvent?
                    label = 1
                    dispatcher.dispatch(event, 1, this)
                }
                1 -> {
                    ResultChecks.throwIfFailure(result)
                    result
                }
                else -> {
                    ErrorReporter.report("call to 'resume' before 'invoke' with coroutine")
                    null
                }
            }

            // Block 24 parses fetched settings JSON and writes the parsed values, the cache
            // duration and the fetch time into the settings cache.
            24 -> {
                val remoteSettings = secondArg as RemoteSettings
                when (label) {
                    0 -> {
                        ResultChecks.throwIfFailure(result)
                        val json = firstArg as JSONObject
                        Log.d("FirebaseSessions", "Fetched settings: $json")
                        var sessionsEnabled: Boolean? = null
                        var samplingRate: Double? = null
                        var sessionTimeoutSeconds: Int? = null
                        var cacheDuration: Int? = null
                        // Without an app_quality object, every parsed value stays null.
                        if (json.has("app_quality")) {
                            val appQuality = json.get("app_quality") as JSONObject
                            // A JSONException is only logged. Values read before the failing key
                            // are kept and the rest stay null.
                            try {
                                sessionsEnabled = if (appQuality.has("sessions_enabled")) {
                                    appQuality.get("sessions_enabled") as Boolean?
                                } else {
                                    null
                                }
                                samplingRate = if (appQuality.has("sampling_rate")) {
                                    appQuality.get("sampling_rate") as Double?
                                } else {
                                    null
                                }
                                sessionTimeoutSeconds = if (appQuality.has("session_timeout_seconds")) {
                                    appQuality.get("session_timeout_seconds") as Int?
                                } else {
                                    null
                                }
                                if (appQuality.has("cache_duration")) {
                                    cacheDuration = appQuality.get("cache_duration") as Int?
                                }
                            } catch (e: JSONException) {
                                Log.e("FirebaseSessions", "Error parsing the configs remotely fetched: ", e)
                            }
                        }
                        val cache = remoteSettings.settingsCache
                        // A missing cache_duration falls back to
                        // RemoteSettings.defaultCacheDuration, while the other missing values are
                        // stored as null.
                        val duration = cacheDuration ?: RemoteSettings.defaultCacheDuration
                        // The fetch time is taken when the settings are stored, not when they were
                        // fetched.
                        val fetchedAt = TimeSource.now().millis
                        val configs = SessionConfigs(sessionsEnabled, samplingRate, sessionTimeoutSeconds, duration, fetchedAt)
                        label = 1
                        if (cache.update(configs, this) === suspended) suspended else unit
                    }
                    1 -> {
                        ResultChecks.throwIfFailure(result)
                        unit
                    }
                    else -> {
                        ErrorReporter.report("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }

            // Block 25 collects the observer's source flow into an IndexedCollector holding the
            // observer and the scope.
            25 -> {
                val observer = secondArg as SettingsObserver
                when (label) {
                    0 -> {
                        ResultChecks.throwIfFailure(result)
                        val scope = firstArg as TaskScope?
                        val flow = observer.source.flow()
                        val collector = IndexedCollector(6, observer, scope)
                        label = 1
                        if (flow.collect(collector, this) === suspended) suspended else unit
                    }
                    1 -> {
                        ResultChecks.throwIfFailure(result)
                        unit
                    }
                    else -> {
                        ErrorReporter.report("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }

            // Block 26 runs its one-argument block only when the scope's context carries a
            // TransactionMarker element; otherwise the missing element is reported.
            26 -> when (label) {
                0 -> {
                    ResultChecks.throwIfFailure(result)
                    if ((firstArg as TaskScope).scopeContext().get(TransactionMarker.key) != null) {
                        val block = secondArg as UnaryFunction
                        label = 1
                        block.invoke(this)
                    } else {
                        ErrorReporter.report("Expected a TransactionElement in the CoroutineContext but none was found.")
                        null
                    }
                }
                1 -> {
                    ResultChecks.throwIfFailure(result)
                    result
                }
                else -> {
                    ErrorReporter.report("call to 'resume' before 'invoke' with coroutine")
                    null
                }
            }

            // Block 27 scrolls the node's controller by the request's delta. The delta is
            // multiplied through Offsets.times by -1 when reversed and by 1 otherwise.
            27 -> when (label) {
                0 -> {
                    ResultChecks.throwIfFailure(result)
                    val request = firstArg as DeltaRequest
                    val sign = if (request.reversed) -1.0f else 1.0f
                    val controller = (secondArg as ScrollNode).scrollController
                    val delta = Offsets.times(request.delta, sign)
                    label = 1
                    if (controller.scrollBy(delta, false, this) === suspended) suspended else unit
                }
                1 -> {
                    ResultChecks.throwIfFailure(result)
                    unit
                }
                else -> {
                    ErrorReporter.report("call to 'resume' before 'invoke' with coroutine")
                    null
                }
            }

            // Block 28 collects the source's flow into the sink through a CollectorAdapter.
            28 -> when (label) {
                0 -> {
                    ResultChecks.throwIfFailure(result)
                    val flow = (firstArg as FlowSource).flow()
                    val sink = secondArg as ValueSink?
                    val collector = CollectorAdapter(sink, 6)
                    label = 1
                    if (flow.collect(collector, this) === suspended) suspended else unit
                }
                1 -> {
                    ResultChecks.throwIfFailure(result)
                    unit
                }
                else -> {
                    ErrorReporter.report("call to 'resume' before 'invoke' with coroutine")
                    null
                }
            }

            else -> {
                // Block 29, and any caseId past 28, tries to update the stored session data. If
                // that throws an Exception, it may fall back to a locally generated session.
                val session = secondArg as SessionData
                val handler = firstArg as SessionLifecycleHandler
                val failure: Exception = when (label) {
                    0 -> {
                        ResultChecks.throwIfFailure(result)
                        try {
                            val store = handler.sessionStore
                            val block = SessionUpdateBlock(handler, null, 1)
                            label = 1
                            if (store.updateData(block, this) === suspended) {
                                return suspended
                            }
                            // A successful update that does not suspend ends the block with the
                            // unit value.
                            return unit
                        } catch (e: Exception) {
                            e
                        }
                    }
                    // A failed resumption is caught as the failure rather than thrown; only
                    // Exception is caught, so other Throwables propagate.
                    1 -> try {
                        ResultChecks.throwIfFailure(result)
                        return unit
                    } catch (e: Exception) {
                        e
                    }
                    2 -> {
                        ResultChecks.throwIfFailure(result)
                        return unit
                    }
                    else -> {
                        ErrorReporter.report("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                Log.d("FirebaseSessions", "App foregrounded, failed to update data. Message: " + failure.message)
                // When no new session is needed, the failure is only logged.
                if (!handler.shouldStartNewSession(session)) {
                    return unit
                }
                // Fall back to a locally generated session when the stored one could not be updated
                val details = handler.sessionGenerator.generate(session.sessionDetails)
                // The handler's current session becomes a copy of the given session carrying the
                // new details.
                handler.currentSession = SessionData.copyWith(session, details, null, null, 4)
                val publisher = handler.publisher
                // Publishing the new details is launched on the publisher's background context and
                // not awaited before the session update below.
                CoroutineBuilders.launch(
                    CoroutineScopes.of(publisher.backgroundContext),
                    null,
                    null,
                    PublishBlock(publisher, details, null),
                    3
                )
                val sessionId = details.sessionId
                // The new session id is recorded with SessionSource.FALLBACK; resuming with label
                // 2 ends the block.
                label = 2
                if (handler.updateSession(sessionId, SessionSource.FALLBACK, this) !== suspended) {
                    unit
                } else {
                    suspended
                }
            }
        }
    }
}
