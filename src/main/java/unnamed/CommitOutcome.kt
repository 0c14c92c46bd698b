package unnamed

/** Outcome of RecordTransaction.insertAndCommit. */
sealed interface CommitOutcome

/** Rows inserted and baseline written. */
object CommitSuccess : CommitOutcome

/** Rows inserted, but the baseline could not be written. */
object CommitConflict : CommitOutcome

/** Nothing inserted. */
class CommitError(val exception: Exception) : CommitOutcome
