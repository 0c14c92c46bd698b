/*
 * Loads a usage summary for one user and time range, then posts a filtered result. It first runs a
 * UsageUiTask on ep3.a and then asks the cache's client for the summary. Entries over their
 * package limits are dropped, and the maxima of those limits are computed. If the scope is still
 * active, a UsageResultTask then runs on ep3.a. create binds the scope, invoke starts a copy, and
 * state labels 0 to 3 track the three suspending calls.
 */
package unnamed

class UsageSummaryLoader(
    @JvmField val cache: UsageCache,
    @JvmField val userId: Int,
    @JvmField val startTime: Long,
    @JvmField val endTime: Long,
    @JvmField val window: UsageCallback,
    @JvmField val limit: Int,
    continuation: q41<*>?
) : m76(2, continuation), pi2<Any?, Any?, Any?> {
    /**
     * Records whether the cache was closed (1) or open (0) when the fetch began, saved so it
     * survives the fetch's suspension.
     */
    @JvmField
    var cacheFlag: Int = 0

    @JvmField
    var state: Int = 0

    @JvmField
    var scope: Any? = null

    override fun create(value: Any?, completion: q41<*>): q41<*> {
        val cont = UsageSummaryLoader(cache, userId, startTime, endTime, window, limit, completion)
        cont.scope = value
        return cont
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as ActiveScope, p2 as q41<*>) as UsageSummaryLoader).invokeSuspend(zs6.a)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val scope = this.scope as ActiveScope?
        val label = this.state
        val windowDef = window
        val cache = this.cache
        val suspended = x51.COROUTINE_SUSPENDED
        val notCached: Int
        val fetched: Any?
        if (label == 2) {
            notCached = this.cacheFlag
            z95.e0(result)
            fetched = result
        } else {
            when (label) {
                0 -> {
                    z95.e0(result)
                    val defaultDispatcher = lp1.a
                    val mainDispatcher = ep3.a
                    val uiTask = UsageUiTask(scope, cache, windowDef, null, 1)
                    this.scope = scope
                    this.state = 1
                    if (v81.S(mainDispatcher, uiTask, this) == suspended) {
                        return suspended
                    }
                }
                1 -> z95.e0(result)
                3 -> {
                    z95.e0(result)
                    return zs6.a
                }
                else -> {
                    ra.p("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            // A closed cache gives notCached 1, so the fetch is called with true; the same flag
            // later goes to UsageResultTask.
            notCached = if (!cache.isOpen) 1 else 0
            val client = cache.client
            this.scope = scope
            this.cacheFlag = notCached
            this.state = 2
            fetched = client.fetchSummary(userId, startTime, endTime, notCached != 0, this)
            if (fetched == suspended) {
                return suspended
            }
        }
        val summary = fetched as UsageSummary
        val summaries = summary.entries
        val summaryMap = summary.limits
        // Keep only the entries that stay within their package's limits
        val filtered = ArrayList<TrafficInfo>()
        for (info in summaries) {
            // Example: sent 100 with 30 other and received 50 with 10 other gives txBytes 70 + 40
            // = 110 and rxBytes 40; a byteLimit of 100 then drops the entry.
            val txBytes = info.sentTotal - info.sentOther + (info.receivedTotal - info.receivedOther)
            val rxBytes = info.receivedOther + info.sentOther
            val pkgName = info.packageName
            val stats = summaryMap[pkgName]
            // A package with no entry in limits gets Long.MAX_VALUE for both bounds, so its entry
            // is always kept.
            val byteLimit = stats?.byteLimit ?: Long.MAX_VALUE
            val packetLimit = stats?.packetLimit ?: Long.MAX_VALUE
            if (txBytes <= byteLimit && rxBytes <= packetLimit) {
                filtered.add(info)
            }
        }
        val values = summaryMap.values.toList()
        // Each maximum is 0 when limits is empty; this first one takes the largest byteLimit plus
        // packetLimit sum.
        val maxDailyUsage = values.maxByOrNull { it.byteLimit + it.packetLimit }?.let { it.byteLimit + it.packetLimit } ?: 0L
        val maxDailyRx = values.maxByOrNull { it.byteLimit }?.byteLimit ?: 0L
        val maxDailyTx = values.maxByOrNull { it.packetLimit }?.packetLimit ?: 0L
        // The result is posted only while the scope is active; otherwise the body ends with zs6.a
        // without reaching state 3.
        if (scope!!.isActive()) {
            val resultDefaultDispatcher = lp1.a
            val resultDispatcher = ep3.a
            val resultTask = UsageResultTask(
                notCached != 0,
                cache,
                filtered,
                values,
                maxDailyUsage,
                maxDailyRx,
                maxDailyTx,
                summary,
                userId,
                limit,
                startTime,
                endTime,
                windowDef,
                null
            )
            // Drops the scope before the final call; label 3 only returns zs6.a, so the scope is
            // not needed again.
            this.scope = null
            this.cacheFlag = notCached
            this.state = 3
            if (v81.S(resultDispatcher, resultTask, this) == suspended) {
                return suspended
            }
        }
        return zs6.a
    }
}
