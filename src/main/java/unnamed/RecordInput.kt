package unnamed

import kotlin.coroutines.CoroutineContext

/** Device totals already read for the window (periodStart, timestamp). */
class RecordInput(val periodStart: Long, val timestamp: Long, val baseline: BaselinePair)

class BaselinePair(val wifi: ByteCounts, val mobile: ByteCounts)

/** The coroutine context a recording checks for cancellation. */
class RecordScope(val context: CoroutineContext)

/** The start of an interval still to be recorded: lastRecordTime, and where its totals start. */
class IntervalBaseline(val lastRecordTime: Long, val startTime: Long)
