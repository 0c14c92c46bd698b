/*
 * Reads traffic rows for the tracked process names from a Room database and turns them into
 * TrafficUsage records fitted to a time window. A second collect overload drives a countdown on a
 * UI state, updating it once per second. settleFling splits a fling's velocity among a pre-fling
 * pass, the fling itself and a post-fling pass.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.viewModelScope
import androidx.room.util.performBlocking
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class TrafficStatsCollector(
    private val context: Context,
    private val startMillis: Long,
    private val endMillis: Long,
) {
    suspend fun collect(): List<TrafficUsage> {
        val apps = context.dataStore.data.map { preferences -> preferences.trackedProcessNames() }.first()
        val helper = TrafficsDatabaseProvider.getInstance(context).trafficDao()
        val sql =
            buildString {
                // A row is selected when its measurement interval overlaps the window: it ends
                // after the start and began before the end.
                append(
                    "SELECT * FROM TRAFFICS WHERE ? < MEASURE_TIME AND PREVIOUS_MEASURE_TIME < ? AND PROCESS_NAME IN (",
                )
                val total = apps.size
                // Adds one placeholder per tracked name, so three names give IN (?,?,?). With no
                // names the clause is IN (), which SQLite accepts and which matches no row.
                for (i in 0 until total) {
                    append("?")
                    if (i < total - 1) {
                        append(",")
                    }
                }
                append(") ORDER BY MEASURE_TIME ASC, _id ASC")
            }
        val cursor =
            performBlocking(
                helper.database,
                true,
                false,
                TrafficRowsQuery(
                    startMillis,
                    endMillis,
                    sql,
                    apps,
                ),
            )
        val rangeStart = startMillis
        val rangeEnd = endMillis
        return cursor.map { value ->
            val info = TrafficInfo.of(value)
            TrafficUsage(
                info.previousMeasureTime,
                info.measureTime,
                info.uid,
                info.rxBytes,
                info.txBytes,
                info.rxPackets,
                info.txPackets,
                info.duration,
                info.id,
                null,
            ).applyTimeRange(rangeStart, rangeEnd).run {
                copy(
                    rxBytes = rxBytes,
                    txBytes = txBytes,
                    rxPackets = rxPackets,
                    txPackets = txPackets,
                )
            }
        }
    }

    suspend fun collect(interval: TimeCoordinate, durationMillis: Long) {
        val clock = interval.clock
        // deadline is fixed once, and remaining is re-read from clock after each one-second delay,
        // so slow updates do not lengthen the countdown. For example, 2500 ms shows about 2500,
        // 1500 and 500, then finishes.
        val deadline = clock() + durationMillis
        var remaining = deadline - clock()
        while (remaining > 0L) {
            interval.uiState.update { it.copy(timer = it.timer.copy(status = TimerRunning(remaining))) }
            delay(1_000L)
            remaining = deadline - clock()
        }
        interval.uiState.update { it.copy(timer = it.timer.copy(status = TimerFinished)) }
        // onTimerFinished runs in the view model's scope, not in this suspend call, so cancelling
        // the caller does not stop it.
        interval.viewModelScope.launch { interval.onTimerFinished() }
    }
}

// Velocity used up by the pre-fling pass, the fling itself and the post-fling pass.
internal suspend fun settleFling(handler: FlingHandler, available: PackedVelocity): PackedVelocity {
    // Per axis, with 100 available: preFling takes 30, the fling leaves 20 of the remaining 70,
    // and postFling takes 5 of those 20, so 100 - (20 - 5) = 85 is returned as used.
    val preConsumed = handler.dispatcher.preFling(available)
    val remaining = available - preConsumed
    val left = handler.fling(remaining)
    val postConsumed = handler.dispatcher.postFling(remaining - left, left)
    return available - (left - postConsumed)
}
