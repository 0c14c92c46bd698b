package util

/** Reading the platform's network statistics. */
object NetworkStatsHelper {
    /** The platform's network statistics could not be read. */
    class RefreshException(message: String?, cause: Throwable?) : Exception(message, cause)
}
