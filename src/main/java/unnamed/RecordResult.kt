package unnamed

/** Outcome of one recording. */
sealed interface RecordResult

object RecordDone : RecordResult

/** NetworkStatsManager refused the query (no usage access). */
class StatsAccessDenied(val exception: Exception) : RecordResult

class UnexpectedRecordError(val exception: Exception) : RecordResult

/** A failure worth retrying on the next run. */
class RecordFailure(val exception: Exception) : RecordResult

/** A NetworkStatsManager query took too long. */
class StatsTimeoutError(cause: Throwable) : Exception(cause)

/** NetworkStatsManager refused the query. */
class StatsAccessError(cause: Throwable) : Exception(cause)

/** An error of one of the queries of TrafficSources.recordAll; source names the query. */
class WrappedRecordError(val exception: Exception, val source: String) : Exception(source, exception)

object ExceptionMapper {
    fun map(e: Exception): RecordResult {
        val error = if (e is WrappedRecordError) e.exception else e
        return when (error) {
            is StatsAccessError, is SecurityException -> StatsAccessDenied(error)
            is StatsTimeoutError -> RecordFailure(error)
            else -> UnexpectedRecordError(error)
        }
    }
}

object DeltaCalculator {
    /** Growth of a counter since its baseline; a counter below its baseline was reset and gives 0. */
    fun delta(current: ByteCounts, base: ByteCounts): ByteCounts =
        ByteCounts(Math.max(current.rx - base.rx, 0L), Math.max(current.tx - base.tx, 0L))
}
