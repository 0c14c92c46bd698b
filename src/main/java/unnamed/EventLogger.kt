/*
 * Process-wide switch and sink for log events: log hands each event to the current logger only
 * while enabled, and either volatile field can be swapped at runtime.
 */
package unnamed

object EventLogger {

    @JvmField
    @Volatile
    var enabled = true

    @JvmField
    @Volatile
    var logger: LogSink = AppHelper(7)

    fun getLogger(): LogSink = logger
    fun isEnabled(): Boolean = enabled

    fun log(event: LogEvent) {
        if (enabled) logger.log(event)
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun setLogger(customLogger: LogSink) {
        logger = customLogger
    }
}
