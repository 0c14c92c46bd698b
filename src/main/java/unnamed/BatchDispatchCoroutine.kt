package unnamed

class BatchDispatchCoroutine(
    val layer: s44,
    val flowKey: lk2
) : suspend SequenceScope<Any?>.() -> Unit {

    override suspend fun invoke(scope: SequenceScope<Any?>) {
        val entries = layer.b
        val batch = entries.c
        var index = entries.e
        // Follow the links stored in each entry until the end marker is reached.
        while (index != Int.MAX_VALUE) {
            // Bits 31–61 of each entry hold the next index, and Int.MAX_VALUE ends the chain.
            val next = (batch[index] shr 31 and 2147483647L).toInt()
            // Set before yield so it names the entry being consumed.
            flowKey.b = index
            scope.yield(layer.b.b[index])
            index = next
        }
    }
}
