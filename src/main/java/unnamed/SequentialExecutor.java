/*
 * Queues tasks under a lock and hands one shared worker runnable to a delegate executor. runState
 * and sequence are read and changed under the queue lock. State 1 or 2 leads to a new submission
 * to the delegate, while in states 3 and 4 tasks only join the queue.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Logger;

public final class SequentialExecutor implements Executor {
    public final Executor delegate;
    public final IndexedRunnable workerRunnable;
    public static final Logger logger = Logger.getLogger(SequentialExecutor.class.getName());
    public final ArrayDeque queue = new ArrayDeque();
    /**
     * Starts at 1. execute sets it to 2 when it submits, then to 3 once the delegate has accepted
     * the worker, provided sequence and state did not change in between.
     */
    public int runState = 1;
    /**
     * execute only reads this, to tell whether anything changed while the worker was being
     * submitted.
     */
    public long sequence = 0;

    public SequentialExecutor(Executor executor) {
        this.workerRunnable = new IndexedRunnable(this, 12);
        this.delegate = Preconditions.checkNotNull(executor);
    }

    @Override
    public final void execute(Runnable runnable) {
        Preconditions.checkNotNull(runnable);
        long submittedSequence;
        RunnableWrapper task;
        synchronized (this.queue) {
            int state = this.runState;
            // In states 3 and 4 the raw runnable is queued without a wrapper, and no worker is
            // submitted.
            if (state == 4 || state == 3) {
                this.queue.add(runnable);
                return;
            }
            submittedSequence = this.sequence;
            // The wrapped task, not the raw runnable, is what a failed submission later tries to
            // remove.
            task = new RunnableWrapper(runnable, 2);
            this.queue.add(task);
            this.runState = 2;
        }
        try {
            this.delegate.execute(this.workerRunnable);
        } catch (Error | RuntimeException failure) {
            synchronized (this.queue) {
                int state = this.runState;
                // Removal is tried only while the state is 1 or 2. Any failure other than a
                // rejection is rethrown. A rejection is rethrown when the task was removed, and it
                // is dropped, with execute returning normally, when the task was already gone.
                boolean removed = (state == 1 || state == 2) && this.queue.removeLastOccurrence(task);
                // A rejected submission is swallowed only if the task could be taken back.
                if (!(failure instanceof RejectedExecutionException) || removed) {
                    throw failure;
                }
                return;
            }
        }
        // The unlocked read is only a quick filter; the locked check confirms that sequence and
        // state are unchanged before moving to 3.
        if (this.runState == 2) {
            synchronized (this.queue) {
                if (this.sequence == submittedSequence && this.runState == 2) {
                    this.runState = 3;
                }
            }
        }
    }

    @Override
    public final String toString() {
        return "SequentialExecutor@" + System.identityHashCode(this) + "{" + String.valueOf(this.delegate) + "}";
    }
}
