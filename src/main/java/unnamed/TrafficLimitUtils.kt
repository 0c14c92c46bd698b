/*
 * Checks a traffic limit for a period. It calls mutex.b() first and mutex.e(null) in a finally
 * block, so every exit, including the early returns, passes through both. Ordinal 1 derives a
 * deadline three days after t2, ordinal 2 requires task() to equal t1, and any other ordinal
 * returns false.
 */
package unnamed

object TrafficLimitUtils {
    @JvmField
    val mutex = x54()

    @JvmStatic
    suspend fun enforceTrafficLimit(
        key: TrafficPeriod,
        t1: Long,
        t2: Long,
        task: TrafficMonitorTask,
        condition1: DispatchingLambda,
        suspendTask: SuspendTask,
        waitFn1: DeadlineCallback,
        condition2: () -> Any?
    ): Boolean {
        mutex.b()
        try {
            // The deadline is either three days after t2 or a value that must match t1
            val timestamp: Long = when (key.ordinal) {
                // 86400000 ms is one day, so t2 = 0 yields 259200000.
                0x01 -> t2 + 86400000L * 3
                0x02 -> {
                    val current: Long = (task() as Number).toLong()
                    if (t1 != current) {
                        return false
                    }
                    current
                }
                else -> return false
            }
            if (condition1() as Boolean) {
                if (!TrafficLimitPolicy.isWithinLimit(key, (suspendTask() as Number).toLong(), t2, timestamp)) {
                    // waitFn1 runs only when the policy check fails; condition2 runs either way.
                    waitFn1(timestamp)
                }
                condition2()
                return true
            }
            return false
        } finally {
            mutex.e(null)
        }
    }

    @JvmStatic
    fun trafficLimitKey(key: TrafficPeriod): String {
        // A constant named DAILY would give "traffic_limit_DAILY".
        return "traffic_limit_${key.name}"
    }
}
