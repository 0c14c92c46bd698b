/*
 * Holds either a LineLayout or a DeltaConsumer in the single memoryLimitBytes field, depending on
 * which constructor was used. measureOffset casts it to LineLayout and accumulate casts it to
 * DeltaConsumer, so each method only works with its matching constructor and otherwise throws
 * ClassCastException. lastMeasureX has two uses: it is a one-entry position cache for
 * measureOffset and a running total for accumulate.
 */
package unnamed

class CachedOffset {
    var lastMeasureX: Float = 0f
    var lastMeasureKey: Int
    val memoryLimitBytes: Any

    constructor(lastMeasureKey: Int, memoryLimitBytes: DeltaConsumer) {
        this.lastMeasureKey = lastMeasureKey
        this.memoryLimitBytes = memoryLimitBytes
    }

    constructor(memoryLimitBytes: LineLayout) {
        this.memoryLimitBytes = memoryLimitBytes
        // For any nonnegative offset the packed key is at least 0, so -1 cannot match on the first
        // lookup.
        lastMeasureKey = -1
    }

    fun measureOffset(isBoundingBox: Boolean, isRtl: Boolean, isPrimary: Boolean, offset: Int): Float {
        val layout = memoryLimitBytes as LineLayout
        var tag = 1
        // The line-edge test runs only for bounding-box measurements. Otherwise atLineEdge stays
        // false, so primary gets tag 1 and secondary gets tag 3.
        val atLineEdge = if (isBoundingBox) {
            val line = lineForOffset(layout.layout, offset, isBoundingBox)
            val lineStart = layout.layout.getLineStart(line)
            val lineEnd = layout.getLineEnd(line)
            offset == lineStart || offset == lineEnd
        } else {
            false
        }
        val offsetIndex = offset * 4
        if (isPrimary) {
            if (atLineEdge) {
                tag = 0
            }
        } else {
            tag = if (atLineEdge) 2 else 3
        }
        // Cache key packs the offset with the kind of horizontal that was measured
        val key = offsetIndex + tag
        if (lastMeasureKey == key) {
            return lastMeasureX
        }

        val position = if (isPrimary) {
            layout.getPrimaryHorizontal(offset, isBoundingBox)
        } else {
            layout.getSecondaryHorizontal(offset, isBoundingBox)
        }

        // The cache is updated only when isRtl is true. Otherwise the position is measured and
        // returned but the stored key is left alone.
        if (isRtl) {
            lastMeasureKey = key
            lastMeasureX = position
        }
        return position
    }

    /** Hands the delta to the consumer and adds what it consumed to the running total. */
    suspend fun accumulate(delta: Float) {
        val consumer = memoryLimitBytes as DeltaConsumer
        val consumed = consumer(delta)
        lastMeasureX += consumed
    }
}
