/*
 * Runs one of nine resumable coroutine bodies, chosen by type, over inputs held in three untyped
 * slots plus a timestamp. invoke casts its arguments, and create copies the captured inputs into a
 * fresh instance bound to a new completion. invokeSuspend then advances a state label each time it
 * is resumed. The slots also save values across suspension, which is why several branches write
 * firstArg or thirdArg while running. Each body returns the suspension marker while waiting and
 * zs6.a when done, or calls ra.p and returns null on an unknown label.
 */
package unnamed

import android.net.Network
import android.net.NetworkCapabilities
import android.view.textclassifier.TextClassifier

/**
 * Coroutine body shared by several suspend lambdas; [type] selects which one runs.
 */
class TaskContinuation : m76, pi2<Any?, Any?, Any?> {

    /**
     * Resume label: 0 before the first run, then advanced just before each call that may suspend,
     * so the next resume continues after that call.
     */
    @JvmField
    var state: Int = 0

    /**
     * Picks the body in create, invoke and invokeSuspend; any value other than 0 to 7 runs the
     * network branch and is rebuilt by create as type 8.
     */
    @JvmField
    val type: Int

    @JvmField
    var firstArg: Any? = null

    /**
     * Time value handed to the body; type 3 instead overwrites it with the version stamp it reads,
     * so that stamp survives suspension.
     */
    @JvmField
    var timestamp: Long = 0L

    @JvmField
    val secondArg: Any?

    @JvmField
    var thirdArg: Any? = null

    /**
     * Leaves thirdArg null; for type 2, create fills it with the value it receives.
     */
    constructor(type: Int, timestamp: Long, completion: q41<*>?, firstArg: Any?, secondArg: Any?) : super(2, completion) {
        this.type = type
        this.firstArg = firstArg
        this.timestamp = timestamp
        this.secondArg = secondArg
    }

    /**
     * Leaves firstArg and thirdArg null; types 6 and 7 use those slots only for the owner and lock
     * they save while running.
     */
    constructor(timestamp: Long, secondArg: Any?, completion: q41<*>?, type: Int) : super(2, completion) {
        this.type = type
        this.timestamp = timestamp
        this.secondArg = secondArg
    }

    /**
     * Fixed to type 1; the classifier arrives later through create, which stores it in thirdArg.
     */
    constructor(timestamp: Long, completion: q41<*>?, classifierSource: oq4?, text: CharSequence?) : super(2, completion) {
        this.type = 1
        this.firstArg = classifierSource
        this.secondArg = text
        this.timestamp = timestamp
    }

    /**
     * Fixed to type 3 with timestamp left at 0; the body later sets it from the holder's version
     * stamp.
     */
    constructor(holder: h54?, source: vo5?, target: j36?, completion: q41<*>?) : super(2, completion) {
        this.type = 3
        this.thirdArg = holder
        this.firstArg = source
        this.secondArg = target
    }

    constructor(thirdArg: Any?, timestamp: Long, firstArg: Any?, secondArg: Any?, completion: q41<*>?, type: Int) : super(2, completion) {
        this.type = type
        this.thirdArg = thirdArg
        this.timestamp = timestamp
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    /**
     * Builds the instance that actually runs: captured inputs are recast and copied, and value is
     * kept only for types 1 and 2, as thirdArg. Types 6 and 7 copy just the timestamp and
     * secondArg, because their other slots hold working state.
     */
    override fun create(value: Any?, completion: q41<*>): q41<*> {
        val type = this.type
        val secondArg = this.secondArg
        when (type) {
            0 -> {
                return TaskContinuation(0, timestamp, completion, firstArg as f33?, secondArg as z34?)
            }
            1 -> {
                val result = TaskContinuation(timestamp, completion, firstArg as oq4?, secondArg as CharSequence?)
                result.thirdArg = value
                return result
            }
            2 -> {
                val result = TaskContinuation(2, timestamp, completion, firstArg as ch5?, secondArg as s45?)
                result.thirdArg = value
                return result
            }
            3 -> return TaskContinuation(thirdArg as h54?, firstArg as vo5?, secondArg as j36?, completion)
            4 -> return TaskContinuation(thirdArg as na6?, timestamp, firstArg as ra6?, secondArg as ma6?, completion, 4)
            5 -> {
                return TaskContinuation(5, timestamp, completion, firstArg as h54?, secondArg as z34?)
            }
            6 -> return TaskContinuation(timestamp, secondArg as ads_mobile_sdk.e33?, completion, 6)
            7 -> return TaskContinuation(timestamp, secondArg as ads_mobile_sdk.ou?, completion, 7)
            else -> return TaskContinuation(
                thirdArg as ads_mobile_sdk.ca2?,
                timestamp,
                firstArg as Network?,
                secondArg as NetworkCapabilities?,
                completion,
                8
            )
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val type = this.type
        val secondArg = this.secondArg
        val unit = zs6.a
        when (type) {
            // Each branch casts p1 and p2 to the expected types, so a wrong argument fails with a
            // cast error before anything runs. It then starts a fresh instance with zs6.a as its
            // first result.
            0 -> return (create(p1 as w51, p2 as q41<*>) as TaskContinuation).invokeSuspend(unit)
            // Type 1 passes wp4.j(p1) instead of p1 itself, and create stores that as thirdArg for
            // the classifier read.
            1 -> return (create(wp4.j(p1), p2 as q41<*>) as TaskContinuation).invokeSuspend(unit)
            2 -> return (create(p1 as bh5, p2 as q41<*>) as TaskContinuation).invokeSuspend(unit)
            3 -> return (create(p1 as w51, p2 as q41<*>) as TaskContinuation).invokeSuspend(unit)
            4 -> return (create(p1 as w51, p2 as q41<*>) as TaskContinuation).invokeSuspend(unit)
            5 -> return (create(p1 as w51, p2 as q41<*>) as TaskContinuation).invokeSuspend(unit)
            6 -> {
                p1 as w51
                val completion = p2 as q41<*>
                // Builds the copy directly rather than through create; p1 is only cast-checked and
                // not kept.
                return TaskContinuation(timestamp, secondArg as ads_mobile_sdk.e33?, completion, 6).invokeSuspend(unit)
            }
            7 -> {
                p1 as w51
                val completion = p2 as q41<*>
                return TaskContinuation(timestamp, secondArg as ads_mobile_sdk.ou?, completion, 7).invokeSuspend(unit)
            }
            else -> return (create(p1 as w51, p2 as q41<*>) as TaskContinuation).invokeSuspend(unit)
        }
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val type = this.type
        var outcome: Any? = zs6.a
        val secondArg = this.secondArg
        val suspended = x51.COROUTINE_SUSPENDED
        when (type) {
            // First waits on the job in firstArg, then emits a press at timestamp and its matching
            // release through interactions. Labels 1, 2 and 3 resume after the wait, the press and
            // the release.
            0 -> {
                val interactions = secondArg as z34
                val label = this.state
                val release: ov4
                if (label == 2) {
                    // The release was saved in thirdArg before the press was emitted, so it is
                    // restored here after resuming.
                    release = thirdArg as ov4
                    z95.e0(result)
                } else {
                    when (label) {
                        0 -> {
                            z95.e0(result)
                            val job = firstArg as f33
                            this.state = 1
                            if (job.V(this) == suspended) {
                                return suspended
                            }
                        }
                        1 -> z95.e0(result)
                        3 -> {
                            z95.e0(result)
                            return outcome
                        }
                        else -> {
                            ra.p("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                    }
                    val press = nv4(timestamp)
                    release = ov4(press)
                    this.thirdArg = release
                    this.state = 2
                    if (interactions.b(press, this) == suspended) {
                        return suspended
                    }
                }
                // Clears the saved release before the final emit; nothing later reads it again.
                this.thirdArg = null
                this.state = 3
                if (interactions.b(release, this) != suspended) {
                    return outcome
                }
                outcome = suspended
                return outcome
            }
            1 -> {
                val label = this.state
                if (label != 0) {
                    if (label == 1) {
                        z95.e0(result)
                    } else {
                        ra.p("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    z95.e0(result)
                    // Label 0 makes a single call to classifierSource.a with the text, timestamp
                    // and classifier. Whatever it returns is discarded, and zs6.a is returned
                    // unless it suspends.
                    val classifier: TextClassifier = wp4.j(thirdArg)
                    val classifierSource = firstArg as oq4
                    val text = secondArg as CharSequence
                    val stamp = this.timestamp
                    this.state = 1
                    if (classifierSource.a(text, stamp, classifier, this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            2 -> {
                val source = firstArg as ch5
                val label = this.state
                if (label != 0) {
                    if (label == 1) {
                        z95.e0(result)
                    } else {
                        ra.p("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    z95.e0(result)
                    val receiver = thirdArg as bh5
                    // The target comes from source.h at the timestamp and is passed with the eb
                    // step to l76.e. Only the suspension marker matters; any other return gives
                    // zs6.a.
                    val target = source.h(timestamp)
                    val owner = secondArg as s45
                    val step = eb(17, owner, source, receiver)
                    this.state = 1
                    if (l76.e(0.0f, target, null, step, this, 12) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            3 -> {
                val holder = thirdArg as h54
                val label = this.state
                val stamp: Long
                val fetched: Any?
                if (label != 0) {
                    if (label != 1) {
                        ra.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    stamp = this.timestamp
                    z95.e0(result)
                    fetched = result
                } else {
                    z95.e0(result)
                    val snapshot = sq5.a
                    // Reads the version stamp before the fetch and keeps it in timestamp, because
                    // the holder may change while the check runs on ti1.c.
                    stamp = (holder.value as h36).c
                    val defaultDispatcher = lp1.a
                    val ioDispatcher = ti1.c
                    val check = jq5(firstArg as vo5, null, 1)
                    this.timestamp = stamp
                    this.state = 1
                    fetched = v81.S(ioDispatcher, check, this)
                    if (fetched == suspended) {
                        return suspended
                    }
                }
                val enabled = fetched as Boolean
                val currentSnapshot = sq5.a
                val value = holder.value as h36
                val settings = value.a
                val version = value.c
                // Apply the result only if nothing changed while it was being fetched
                val update = if (version == stamp) {
                    // Same version, for example 4 before and after the fetch, merges the fetched
                    // flag into settings via k36.a and leaves nothing pending.
                    g36(h36.a(value, k36.a(settings, enabled), 0L, 4), null)
                } else {
                    // If the version moved, for example stamp 4 but version now 5, the fetched
                    // flag is not applied. Instead, on4 records settings.b and version 5 as
                    // pending work.
                    g36(h36.a(value, null, 0L, 5), on4(settings.b, version))
                }
                holder.value = update.a
                val pending = update.b
                if (pending != null) {
                    val target = secondArg as j36
                    val flag = pending.a
                    val pendingStamp = pending.b
                    val previous = target.f
                    // Replaces target.f with the result of v81.z, giving it an i36 that carries
                    // the previous target.f plus the pending flag and stamp.
                    target.f = v81.z(target.a, target.e, null, i36(previous, target, flag, pendingStamp, null), 2)
                }
                return outcome
            }
            4 -> {
                val label = this.state
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            z95.e0(result)
                            return outcome
                        }
                        ra.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    z95.e0(result)
                } else {
                    z95.e0(result)
                    // When na6.q is set, its v is run first through a yb6 body started inline at
                    // state 1; a non-suspending return goes straight on to the request.
                    val pending = (thirdArg as na6).q
                    if (pending != null) {
                        this.state = 1
                        if (yb6(pending.v, this, 0).invokeSuspend(outcome) == suspended) {
                            return suspended
                        }
                    }
                }
                val target = firstArg as ra6
                val request = secondArg as ma6
                this.state = 2
                // State 2 is set before target.a, so the resume after it simply finishes the body.
                if (target.a(request, this) != suspended) {
                    return outcome
                }
                outcome = suspended
                return outcome
            }
            5 -> {
                val interactions = secondArg as z34?
                val holder = firstArg as h54
                val label = this.state
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            // Label 2 resumes after emitting the press saved in thirdArg; only now
                            // is it stored in holder.
                            val pendingPress = thirdArg as nv4
                            z95.e0(result)
                            holder.value = pendingPress
                            return outcome
                        }
                        ra.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Label 1 resumes after emitting the cancel, so the holder saved in thirdArg
                    // is cleared now.
                    val savedHolder = thirdArg as h54
                    z95.e0(result)
                    savedHolder.value = null
                } else {
                    z95.e0(result)
                    val current = holder.value as nv4?
                    if (current != null) {
                        val cancel = mv4(current)
                        if (interactions != null) {
                            this.thirdArg = holder
                            this.state = 1
                            if (interactions.b(cancel, this) == suspended) {
                                return suspended
                            }
                        }
                        holder.value = null
                    }
                }
                val press = nv4(timestamp)
                if (interactions != null) {
                    this.thirdArg = press
                    this.state = 2
                    if (interactions.b(press, this) == suspended) {
                        return suspended
                    }
                }
                holder.value = press
                return outcome
            }
            // Waits through fe7.w with timestamp, then takes owner.e's lock and reads owner.h
            // under it. g0 is called only after the lock is released.
            6 -> {
                val label = this.state
                val owner: ads_mobile_sdk.e33
                val mutex: x54
                if (label == 2) {
                    owner = firstArg as ads_mobile_sdk.e33
                    mutex = thirdArg as x54
                    z95.e0(result)
                } else {
                    when (label) {
                        0 -> {
                            z95.e0(result)
                            this.state = 1
                            if (fe7.w(timestamp, this) == suspended) {
                                return suspended
                            }
                        }
                        1 -> z95.e0(result)
                        else -> {
                            ra.p("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                    }
                    owner = secondArg as ads_mobile_sdk.e33
                    mutex = owner.e
                    // Owner and lock go into firstArg and thirdArg so label 2 can find them after
                    // the lock call suspends.
                    this.thirdArg = mutex
                    this.firstArg = owner
                    this.state = 2
                    if (mutex.b(this) == suspended) {
                        return suspended
                    }
                }
                val handler = try {
                    owner.h
                } finally {
                    // Releases in finally, so a failing read of owner.h still frees the lock.
                    mutex.e(null)
                }
                handler.g0()
                return outcome
            }
            7 -> {
                val label = this.state
                val owner: ads_mobile_sdk.ou
                val mutex: x54
                if (label == 2) {
                    owner = firstArg as ads_mobile_sdk.ou
                    mutex = thirdArg as x54
                    z95.e0(result)
                } else {
                    when (label) {
                        0 -> {
                            z95.e0(result)
                            this.state = 1
                            if (fe7.w(timestamp, this) == suspended) {
                                return suspended
                            }
                        }
                        1 -> z95.e0(result)
                        else -> {
                            ra.p("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                    }
                    owner = secondArg as ads_mobile_sdk.ou
                    // Same wait-then-lock sequence as type 6, but the lock is owner.h and the
                    // guarded step stores owner.g() in owner.j and clears owner.k.
                    mutex = owner.h
                    this.thirdArg = mutex
                    this.firstArg = owner
                    this.state = 2
                    if (mutex.b(this) == suspended) {
                        return suspended
                    }
                }
                try {
                    owner.j = owner.g()
                    owner.k = null
                } finally {
                    mutex.e(null)
                }
                return outcome
            }
            else -> {
                val label = this.state
                if (label != 0) {
                    if (label == 1) {
                        z95.e0(result)
                    } else {
                        ra.p("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    z95.e0(result)
                    // Network branch: a single monitor.a call with the stored network,
                    // capabilities, timestamp and a false flag; any non-suspending return yields
                    // zs6.a.
                    val monitor = thirdArg as ads_mobile_sdk.ca2
                    val stamp = this.timestamp
                    val network = firstArg as Network
                    val capabilities = secondArg as NetworkCapabilities
                    this.state = 1
                    if (monitor.a(stamp, network, capabilities, false, this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }
}
