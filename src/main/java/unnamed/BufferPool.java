/*
 * Keeps per-bucket stacks of ci5 buffers for reuse. A thread picks its bucket by masking its id.
 * borrow pops the bucket's head, and recycle pushes onto it. A bucket is locked by swapping in
 * emptyBuffer, so a thread that finds the marker allocates or drops the buffer instead of waiting.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class BufferPool {
    // Placed in a bucket while that bucket is being updated.
    public static final ci5 emptyBuffer = new ci5(new byte[0], 0, 0, false);
    public static final int poolSize;
    public static final AtomicReference<ci5>[] buckets;

    static {
        // Rounds 2·cores−1 down to a power of two so that poolSize−1 works as a bit mask: 4 cores
        // give 7 and then 4 buckets, and 1 core gives 1 bucket.
        int highestOneBit = Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1);
        poolSize = highestOneBit;
        AtomicReference<ci5>[] references = new AtomicReference[highestOneBit];
        for (int i = 0; i < highestOneBit; i++) {
            references[i] = new AtomicReference<>();
        }
        buckets = references;
    }

    public static final ci5 borrow() {
        AtomicReference<ci5> segment = buckets[(int) (Thread.currentThread().getId() & (poolSize - 1L))];
        ci5 head = segment.getAndSet(emptyBuffer);
        if (head == emptyBuffer) {
            return new ci5();
        }
        // An empty bucket must be set back to null, because the swap above left the marker in it.
        if (head == null) {
            segment.set(null);
            return new ci5();
        }
        segment.set(head.f);
        head.f = null;
        head.c = 0;
        return head;
    }

    public static final void recycle(ci5 segment) {
        if (segment.f == null && segment.g == null) {
            if (!segment.d) {
                AtomicReference<ci5> bucket = buckets[(int) (Thread.currentThread().getId() & (poolSize - 1L))];
                ci5 head = bucket.getAndSet(emptyBuffer);
                if (head != emptyBuffer) {
                    int pooledCount = head != null ? head.c : 0;
                    // Each pushed buffer stores the head's count plus 8192 in c, so a bucket stops
                    // at 65536: starting from empty, the eighth push stores 65536 and the ninth
                    // buffer is dropped.
                    if (pooledCount >= 65536) {
                        bucket.set(head);
                        return;
                    }
                    segment.f = head;
                    segment.b = 0;
                    pooledCount += 8192;
                    segment.c = pooledCount;
                    bucket.set(segment);
                    return;
                }
            }
            return;
        }
        // A buffer whose f or g is still set is rejected here, before any bucket is touched.
        Checks.fail("Failed requirement.");
    }
}
