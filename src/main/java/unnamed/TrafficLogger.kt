package unnamed

import android.util.Log

/** One named value of a logged event. */
data class LogParam(val key: String, val value: String)

/** The recorder's trace: its current trace, step, elapsed time and detail go with each event. */
object TrafficLogger {
    private var trace: String? = null
    private var step: String? = null
    private var elapsedMs: Long = 0L
    private var detail: String? = null

    fun setTrace(trace: String) { this.trace = trace }

    fun setStep(step: String) { this.step = step }

    fun setElapsedMs(elapsedMs: Long) { this.elapsedMs = elapsedMs }

    fun setDetail(detail: String) { this.detail = detail }

    fun logEvent(name: String, vararg params: LogParam) {
        Log.i("TrafficRecorder", "$name trace=$trace step=$step elapsed_ms=$elapsedMs detail=$detail " +
            params.joinToString { "${it.key}=${it.value}" })
    }
}
