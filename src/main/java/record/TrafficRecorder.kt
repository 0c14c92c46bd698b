package record

import android.content.Context
import kotlinx.coroutines.runBlocking
import unnamed.OverwriteFailure
import unnamed.RecordDone
import unnamed.RecordFailure
import unnamed.RecordResult
import unnamed.RecordScope
import unnamed.RecoverResult
import unnamed.StatsAccessDenied
import unnamed.UnexpectedRecordError
import util.NetworkStatsHelper

/**
 * Entry point of the traffic recorder (unnamed.TrafficRecorder is its engine): stores the device,
 * per-app and per-SSID traffic since the last record as rows of the database.
 */
object TrafficRecorder {

    /**
     * Records now. A first run (or one asked for by markRequested, or after the counters went
     * back) rebuilds the baseline or recovers the interval since the last record; other runs store
     * the deltas since it. Throws RefreshException when the statistics could not be recorded.
     */
    @JvmStatic
    fun record(context: Context) {
        val outcome = runBlocking {
            val scope = RecordScope(coroutineContext)
            val check = unnamed.TrafficRecorder.needsOverwritePrefParams(context, scope)
            if (check.needsOverwrite) {
                unnamed.TrafficRecorder.recordRecoveryTraffic(context)
            } else {
                unnamed.TrafficRecorder.recordTraffic(context, check.input, scope)
            }
        }
        val result = when (outcome) {
            is OverwriteFailure -> outcome.result
            is RecoverResult -> outcome.result
            is RecordResult -> outcome
            else -> RecordDone
        }
        val error = when (result) {
            RecordDone -> return
            is StatsAccessDenied -> result.exception
            is UnexpectedRecordError -> result.exception
            is RecordFailure -> result.exception
        }
        throw NetworkStatsHelper.RefreshException("traffic not recorded", error)
    }

    /**
     * Usage access was asked for: the counters could not be read, so the next record measures
     * afresh from the last record time instead of from the stored counters.
     */
    @JvmStatic
    fun markRequested(context: Context) {
        context.getSharedPreferences("nsm_aggregate", Context.MODE_PRIVATE).edit()
            .putBoolean("need_overwrite", true)
            .apply()
    }
}
