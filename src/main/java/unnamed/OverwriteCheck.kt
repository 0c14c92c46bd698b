package unnamed

/** needsOverwrite: rebuild the baseline first; else record, from input's totals when given. */
class OverwriteCheck(val needsOverwrite: Boolean, val input: RecordInput?)

object OverwriteSuccess

class OverwriteFailure(val result: RecordResult)

class RecoverResult(val result: RecordResult)
