/*
 * Returns mobile bytes used between a start point and endTime, or 0 on any failure except
 * cancellation. A saved timestamp can push the start later. TrafficPeriodCalculator then sets the
 * period start for the usage query and an offset that is added to its bytes.
 */
package unnamed

import android.content.Context
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext

class MobileTrafficUsageFetcher(
    private val startTime: Long,
    private val context: Context,
    private val endTime: Long,
    private val policy: TrafficLimitSettings,
) {
    suspend fun fetch(): Long = try {
        var start = startTime
        val saved = withContext(IoDispatcher.dispatcher, ContextQuery(context, null, 22))
        // The later time wins: startTime 1000 and saved 1500 give start 1500.
        start = maxOf(start, (saved as Number).toLong())
        if (start >= endTime) {
            0L
        } else {
            val period = TrafficPeriodCalculator.calculate(start, endTime, policy, start)
            val usage = withContext(IoDispatcher.dispatcher, NetworkUsageLoader(context, period.start, endTime, null))
            (usage as UsageStats).bytes + period.offsetBytes
        }
    } catch (e: UsageUnavailableException) {
        0L
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation is not swallowed by the catch-all below.
        throw e
    } catch (e: StatsAccessDeniedException) {
        ErrorReporter.report(Exception("NetworkStatsManager access denied in TrafficsUtils.getUsedMobileTrafficBytesFromThisMonthUntilYesterday", e))
        0L
    } catch (e: Exception) {
        ErrorReporter.report(
            Exception(
                "Unexpected error in TrafficsUtils.getUsedMobileTrafficBytesFromThisMonthUntilYesterday: ${e.javaClass.simpleName} - ${e.message}",
                e,
            )
        )
        0L
    }
}
