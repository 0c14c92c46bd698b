package unnamed

import logging.ErrorLogger

/** Reports errors the background work recovers from. */
object ErrorReporter {
    fun logException(e: Exception) {
        ErrorLogger.log(e)
    }
}
