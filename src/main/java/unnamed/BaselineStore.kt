package unnamed

/**
 * What a recording could not commit to prefs: a baseline the next recording measures from, or an
 * interval whose baseline rewrite failed (flag set: the next check asks for an overwrite).
 */
class BaselineStore {
    @Volatile
    var baseline: TrafficBaseline? = null

    @Volatile
    var interval: IntervalBaseline? = null

    @Volatile
    var flag: Boolean = false

    /** committed: the baseline of [pending] was written, nothing stays pending. */
    @Synchronized
    fun update(committed: Boolean, pending: IntervalBaseline) {
        interval = if (committed) null else pending
        flag = !committed
    }
}
