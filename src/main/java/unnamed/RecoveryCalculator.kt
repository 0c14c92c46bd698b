package unnamed

import android.content.Context
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ensureActive
import x1.AppRecord
import x1.DataRecord

/** What a restart recovery names apps with, checking its coroutine for cancellation. */
class RestartSource(val coroutineContext: CoroutineContext, val context: Context)

class RecoveredTraffic(val totals: TrafficTotals, val records: List<DataRecord>, val uidRecords: List<AppRecord>)

/**
 * Rows of a restart recovery: the totals read since lastRecordTime are the interval's traffic
 * (one device row, one row per uid and network with traffic).
 */
object RecoveryCalculator {
    fun recover(
        lastRecordTime: Long,
        endTime: Long,
        totals: TrafficTotals,
        currentSsid: String?,
        baselineSsid: String?,
        source: RestartSource,
    ): RecoveredTraffic {
        val device = DataRecord()
        device.startTime = lastRecordTime
        device.endTime = endTime
        device.recordCount = 1L
        device.recordVersion = 1L
        device.rxBytes = totals.wifi.rx + totals.mobile.rx
        device.txBytes = totals.wifi.tx + totals.mobile.tx
        device.mobileRxBytes = totals.mobile.rx
        device.mobileTxBytes = totals.mobile.tx
        if (totals.wifi.rx > 0L || totals.wifi.tx > 0L) {
            device.ssid = if (currentSsid.isNullOrEmpty()) baselineSsid else currentSsid
        }
        val apps = ArrayList<AppRecord>()
        for ((counts, mobile) in listOf(totals.uidWifi to false, totals.uidMobile to true)) {
            for ((uid, bytes) in counts) {
                if (bytes.rx <= 0L && bytes.tx <= 0L) {
                    continue
                }
                source.coroutineContext.ensureActive()
                val app = TrafficRecorder.createUidRecord(lastRecordTime, endTime)
                app.appName = AppNameResolver.resolve(source.context, uid)
                app.rxBytes = bytes.rx
                app.txBytes = bytes.tx
                app.mobileRxBytes = if (mobile) bytes.rx else 0L
                app.mobileTxBytes = if (mobile) bytes.tx else 0L
                apps.add(app)
            }
        }
        return RecoveredTraffic(totals, listOf(device), apps)
    }
}

/** The package name of a uid, or the uid itself when no package has it. */
object AppNameResolver {
    fun resolve(context: Context, uid: Int): String {
        val packageManager = context.packageManager
        return packageManager.getPackagesForUid(uid)?.firstOrNull()
            ?: packageManager.getNameForUid(uid)
            ?: uid.toString()
    }
}
