/*
 * Holds an array of nl1 children and a volatile count of unfinished ones, which starts at the
 * array length.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class CompletionCounter {
    public static final AtomicIntegerFieldUpdater COUNTER_UPDATER;
    public final nl1[] children;
    private volatile int notCompletedCount$volatile;

    public CompletionCounter(nl1[] children) {
        this.children = children;
        this.notCompletedCount$volatile = this.children.length;
    }

    static {
        // The name string must match the declared volatile int field exactly.
        COUNTER_UPDATER = AtomicIntegerFieldUpdater.newUpdater(CompletionCounter.class, "notCompletedCount$volatile");
    }
}
