package unnamed

internal suspend fun collectPackedBytes(collector: Collector, source: PackedSource, target: ByteTarget) {
    val words = source.table.metadata
    val lastIndex = words.size - 2
    
    if (lastIndex < 0) return

    var currIndex = 0
    while (true) {
        var word = words[currIndex]
        // Every byte having its high bit set and its low bit clear means the word holds no byte below 0x80
        if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) == -0x7f7f7f7f7f7f7f80L) {
            // Nothing to emit from this word
        } else {
            // The last word may cover fewer than 8 bytes
            val byteCount = 8 - ((currIndex - lastIndex).inv() ushr 31)
            for (bytePos in 0 until byteCount) {
                val byteValue = word and 0xFFL
                if (byteValue < 128) {
                    target.index = currIndex * 8 + bytePos
                    collector.emit(source.table.elements[target.index])
                }
                word = word.shr(8)
            }
            if (byteCount != 8) return
        }
        
        if (currIndex == lastIndex) return
        currIndex++
    }
}
