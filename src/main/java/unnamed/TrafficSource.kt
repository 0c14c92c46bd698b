package unnamed

import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import util.NetworkTypes

/**
 * One NetworkStatsManager reading over (start, end): kind 0 device Wi-Fi total, 1 device mobile
 * total (ByteCounts); 2 mobile per uid, 3 Wi-Fi per uid (Map<uid, ByteCounts>). Queries run one at
 * a time; a refused query throws StatsAccessError.
 */
class TrafficSource(private val context: Context, private val kind: Int) {
    operator fun invoke(start: Long, end: Long): Any {
        val manager = context.getSystemService(Context.NETWORK_STATS_SERVICE) as NetworkStatsManager
        try {
            synchronized(LOCK) {
                return when (kind) {
                    0 -> total(manager, ConnectivityManager.TYPE_WIFI, listOf(null), start, end)
                    1 -> total(manager, ConnectivityManager.TYPE_MOBILE, subscribers(), start, end)
                    2 -> perUid(manager, ConnectivityManager.TYPE_MOBILE, subscribers(), start, end)
                    else -> perUid(manager, ConnectivityManager.TYPE_WIFI, listOf(null), start, end)
                }
            }
        } catch (e: SecurityException) {
            throw StatsAccessError(e)
        }
    }

    /** From Android 10 one mobile query covers every SIM; before, one query per subscriber id. */
    private fun subscribers(): List<String?> =
        if (Build.VERSION.SDK_INT >= 29) listOf(null) else NetworkTypes.getSubscriberIds(context)

    private fun total(manager: NetworkStatsManager, type: Int, subscribers: List<String?>, start: Long, end: Long): ByteCounts {
        var rx = 0L
        var tx = 0L
        for (subscriber in subscribers) {
            val bucket = manager.querySummaryForUser(type, subscriber, start, end)
                ?: throw IllegalStateException("querySummaryForUser returned null bucket")
            rx += bucket.rxBytes
            tx += bucket.txBytes
        }
        return ByteCounts(rx, tx)
    }

    private fun perUid(manager: NetworkStatsManager, type: Int, subscribers: List<String?>, start: Long, end: Long): Map<Int, ByteCounts> {
        val result = HashMap<Int, ByteCounts>()
        for (subscriber in subscribers) {
            manager.querySummary(type, subscriber, start, end).use { stats ->
                val bucket = NetworkStats.Bucket()
                while (stats.getNextBucket(bucket)) {
                    val sum = result[bucket.uid] ?: ByteCounts(0, 0)
                    result[bucket.uid] = ByteCounts(sum.rx + bucket.rxBytes, sum.tx + bucket.txBytes)
                }
            }
        }
        return result
    }

    companion object {
        private val LOCK = Any()
    }
}

/** The SSID of the connected Wi-Fi network, without quotes; null when unknown. */
class SsidSource(private val context: Context) {
    operator fun invoke(): Any? {
        val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager? ?: return null
        @Suppress("DEPRECATION")
        val ssid = wifi.connectionInfo?.ssid ?: return null
        if (ssid == WifiManager.UNKNOWN_SSID) {
            return null
        }
        return ssid.removeSurrounding("\"")
    }
}

/** Device and per-uid totals of one window. */
class TrafficTotals(
    val wifi: ByteCounts,
    val mobile: ByteCounts,
    val uidWifi: Map<Int, ByteCounts>,
    val uidMobile: Map<Int, ByteCounts>,
)

/** The four readings of a recording, with the run's cache of their results. */
class TrafficSources(
    val wifi: TrafficSource,
    val mobile: TrafficSource,
    val uidMobile: TrafficSource,
    val uidWifi: TrafficSource,
    val ssid: SsidSource,
    val cache: CachedLookup,
) {
    /** Reads all four; an error is wrapped with the reading's name (prefix + "wifi" ...). */
    fun recordAll(start: Long, end: Long, prefix: String, ensureActive: () -> Unit): TrafficTotals {
        @Suppress("UNCHECKED_CAST")
        fun <T> read(name: String, source: TrafficSource): T {
            ensureActive()
            try {
                return source(start, end) as T
            } catch (e: java.util.concurrent.CancellationException) {
                throw e
            } catch (e: Exception) {
                throw WrappedRecordError(e, prefix + name)
            }
        }
        return TrafficTotals(read("wifi", wifi), read("mobile", mobile), read("uid_wifi", uidWifi), read("uid_mobile", uidMobile))
    }
}

/** One reading of sources: kind 0 mobile total, 1 Wi-Fi total, 2 mobile per uid, 3 Wi-Fi per uid. */
class SummaryQuery(private val sources: TrafficSources, private val start: Long, private val end: Long, private val kind: Int) {
    operator fun invoke(): Any = when (kind) {
        0 -> sources.mobile(start, end)
        1 -> sources.wifi(start, end)
        2 -> sources.uidMobile(start, end)
        else -> sources.uidWifi(start, end)
    }
}

/** Results of one recording run by key, so each reading is made once. */
class CachedLookup {
    private val values = HashMap<String, Any>()

    @Suppress("UNCHECKED_CAST")
    fun <T> lookup(key: String, query: SummaryQuery): T = values.getOrPut(key) { query() } as T
}
