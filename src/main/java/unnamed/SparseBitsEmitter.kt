package unnamed

/**
 * Emits values from a [SparseBits] object to a [LongSink].
 *
 * This allows iterating over the values stored in the sparse bitset via
 * a sink interface.
 */
class SparseBitsEmitter(private val source: SparseBits) {
    /**
     * Pushes all values from the source [SparseBits] to the provided [sink].
     */
    suspend operator fun invoke(sink: LongSink) {
        val up = source.upperBits
        val base = source.base
        val low = source.lowerBits
        // Explicit values go first, then lowerBits as base..base+63, then upperBits as
        // base+64..base+127, each in ascending bit order.
        source.values?.forEach { sink.emit(it) }

        if (low != 0L) {
            for (i in 0 until 64) {
                if ((low and (1L shl i)) != 0L) {
                    sink.emit(base + i)
                }
            }
        }

        if (up != 0L) {
            for (i in 0 until 64) {
                if ((up and (1L shl i)) != 0L) {
                    // Example: bit 3 of upperBits emits base + 67.
                    sink.emit(base + (i + 64).toLong())
                }
            }
        }
    }
}
