package unnamed

/** Received and transmitted bytes of one counter. */
data class ByteCounts(@JvmField val rx: Long, @JvmField val tx: Long)
