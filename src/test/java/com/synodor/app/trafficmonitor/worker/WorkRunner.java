/*
 * Runs a worker class once through WorkManager and blocks the test thread until that work ends,
 * failing unless it succeeded.
 */
package com.synodor.app.trafficmonitor.worker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.util.UUID;

/** Waits for WorkManager work, which runs on WorkManager's own threads. */
public final class WorkRunner {
    private WorkRunner() {
    }

    public static void run(Context context, Class<? extends androidx.work.ListenableWorker> worker) throws Exception {
        // OneTimeWorkRequest.from gives a request with no constraints or delay, so WorkManager can
        // start it at once.
        OneTimeWorkRequest request = OneTimeWorkRequest.from(worker);
        WorkManager.getInstance(context).enqueue(request);
        await(context, request.getId());
    }

    public static void await(Context context, UUID id) throws Exception {
        // Polls at most 200 times with 50 ms sleeps, about ten seconds in all, before the
        // AssertionError below.
        for (int i = 0; i < 200; i++) {
            // Idling the main looper runs callbacks WorkManager posted to the main thread, which
            // Robolectric would otherwise leave queued.
            shadowOf(context.getMainLooper()).idle();
            WorkInfo info = WorkManager.getInstance(context).getWorkInfoById(id).get();
            // info is null while the id is unknown. A finished state other than SUCCEEDED, such as
            // FAILED or CANCELLED, fails the assertion.
            if (info != null && info.getState().isFinished()) {
                assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("work did not finish");
    }
}
