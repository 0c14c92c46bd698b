/*
 * Runs one of three deferred tasks chosen by variant, casting first, second and third to the types
 * that branch needs. Variant 0 submits a wrapped callable to an executor, variant 1 reads work
 * specs by a string key, and any other value forwards a byte array.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class TaskCallable implements Callable
{
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    public TaskCallable(final int variant, final Object first, final Object second, final Object third) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object call() {
        switch (variant) {
            case 0: {
                final TaskSubmitter submitter = (TaskSubmitter)first;
                final Callable callable = (Callable)second;
                final CompletionHandle completion = (CompletionHandle)third;
                // Returns whatever submit returns; the callable runs later on that executor,
                // wrapped with its completion handle in IndexedTask(14, …).
                return submitter.executor.submit(new IndexedTask(14, callable, completion));
            }
            case 1: {
                final WorkManagerHandle handle = (WorkManagerHandle)first;
                final ArrayList list = (ArrayList)second;
                final String s = (String)third;
                final WorkDatabase e = handle.workDatabase;
                final WorkSpecQueries queries = e.x();
                // The blocking query's results are appended to the caller's list as a side effect,
                // and the result of the second query is what call returns.
                list.addAll((List)Equality.runBlockingQuery(queries.database, true, false, new WorkSpecQuery(s, 10)));
                return e.w().query(s);
            }
            default: {
                final ads_mobile_sdk.bm3 bm = (ads_mobile_sdk.bm3)first;
                final ads_mobile_sdk.iv2 iv = (ads_mobile_sdk.iv2)second;
                final byte[] bytes = (byte[])third;
                bm.a.a(iv, null, bytes);
                // Returns null once the forwarding call finishes.
                return null;
            }
        }
    }
}
