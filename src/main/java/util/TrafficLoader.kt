package util

/** Reading recorded traffic for the screens. */
object TrafficLoader {
    /** The traffic database could not be read. */
    class LoadException(cause: Throwable) : Exception(cause)
}
