/*
 * Works out how many bytes a network type has used in the current cycle. Both methods build the
 * cycle window, raise its ends to a lower bound read through ContextTask, and get a baseline from
 * BaselineCalculator. Mobile usage comes from MobileUsageQuery plus that offset, WIFI from summed
 * receive and transmit bytes, and any other type from stored database rows. fetch turns failures
 * into 0L, while errors on the mobile path of fetchSinceFirstOpen propagate.
 */
package unnamed

import android.content.Context
import java.util.TimeZone
import java.util.concurrent.CancellationException
import kotlin.math.max

class TrafficUsageFetcher(
    val usageSummary: UsageSummary,
    val appContext: Context,
    val networkType: String,
    val monthCounterStart: CycleStart,
    val monthCounterEnd: Int
) {

    suspend fun fetch(): Long {
        return try {
            val currentTimeMillis = System.currentTimeMillis()
            val timeZone = TimeZone.getDefault()

            val (startTimeMillis, endTimeMillis) = UsageUtils.currentCycle(
                currentTimeMillis,
                timeZone,
                monthCounterEnd,
                monthCounterStart.day,
                monthCounterStart.hour,
                0
            )

            val minTimestamp = (v81.S(ti1.c, ContextTask(appContext, null, 22)) as Number).toLong()
            // Both ends are raised to minTimestamp, so if it lies after the cycle end the window
            // is empty. With start 1000, end 2000 and minimum 1500, the window becomes 1500 to
            // 2000.
            val startTimestamp = max(startTimeMillis, minTimestamp)
            val endTimestamp = max(endTimeMillis, minTimestamp)

            val (offerUsedTotal, usedOffset) =
                BaselineCalculator.calculate(startTimestamp, endTimestamp, usageSummary, startTimestamp)

            // Matching is exact and case-sensitive; any other string, such as "mobile", goes to
            // the database branch.
            if (networkType.equals("MOBILE")) {
                val wotStats = v81.S(ti1.c, MobileUsageQuery(appContext, offerUsedTotal, endTimestamp, null)) as MobileUsage
                wotStats.totalBytes + usedOffset
            } else if (networkType.equals("WIFI")) {
                val bucket = WifiUsage.querySummary(appContext, startTimestamp, endTimestamp)
                bucket.rxBytes + bucket.txBytes
            } else {
                val bucketList = AppDatabase.getInstance(appContext).usageDao().getUsage(
                    networkType,
                    startTimestamp,
                    endTimestamp
                ).map {
                    UsageCalculator.usageBetween(UsageMapper.toUsage(it), startTimestamp, endTimestamp)
                }
                bucketList.sumOf { it.rxBytes() + it.txBytes() }
            }
        } catch (e: UsageUnavailableException) {
            0L
        } catch (e: CancellationException) {
            throw e
        } catch (e: UsageAccessDeniedException) {
            UsageUtils.reportException(Exception("NetworkStats access denied in getTrafficUsedByteAsync", e))
            0L
        } catch (e: Exception) {
            val e = Exception(
                "Unexpected error in getTrafficUsedByteAsync: ${e.javaClass.simpleName} - ${e.message}",
                e
            )
            UsageUtils.reportException(e)
            val emptyBytes = 0L
            emptyBytes
        }
    }

    suspend fun fetchSinceFirstOpen(): Long {
        if (!networkType.equals("MOBILE")) {
            // Non-mobile types fall back to fetch, so they get neither the first-open bound nor
            // propagated exceptions.
            return v81.S(ti1.c) { fetch() }
        }
        val currentTimeMillis = System.currentTimeMillis()
        val timeZone = TimeZone.getDefault()

        val (startTimeMillis, endTimeMillis) = UsageUtils.currentCycle(
            currentTimeMillis,
            timeZone,
            monthCounterEnd,
            monthCounterStart.day,
            monthCounterStart.hour,
            0
        )

        val minTimestamp = (v81.S(ti1.c, ContextTask(appContext, null, 22)) as Number).toLong()
        // The start is also bounded by the first open time kept in the measurement preferences.
        val firstOpenTime = appContext.getSharedPreferences("com.google.android.gms.measurement.prefs", 0)
            .getLong("first_open_time", 0L)
        val startTimestamp = max(startTimeMillis, max(firstOpenTime, minTimestamp))
        val endTimestamp = max(endTimeMillis, minTimestamp)

        val (offerUsedTotal, usedOffset) =
            BaselineCalculator.calculate(max(startTimeMillis, minTimestamp), endTimestamp, usageSummary, startTimestamp)

        val wotStats = v81.S(ti1.c, MobileUsageQuery(appContext, offerUsedTotal, endTimestamp, null)) as MobileUsage
        return wotStats.totalBytes + usedOffset
    }
}
