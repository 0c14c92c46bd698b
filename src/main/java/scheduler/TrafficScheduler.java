package scheduler;

import android.content.Context;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.synodor.app.trafficmonitor.worker.TrafficRecordWorker;
import com.synodor.app.trafficmonitor.worker.WorkScheduler;

/**
 * Recording on the WorkManager scheduler.
 */
public final class TrafficScheduler {

    /** Name of the one-off recording that a network or tethering change asks for. */
    public static final String RECORD_NOW = "Traffic Record Now";

    private TrafficScheduler() {
    }

    /**
     * Records now, so that the traffic so far is counted on the network it used, and keeps the
     * periodic recording registered.
     */
    public static void reschedule(Context context) {
        WorkManager.getInstance(context).enqueueUniqueWork(RECORD_NOW, androidx.work.ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequest.from(TrafficRecordWorker.class));
        WorkScheduler.INSTANCE.schedule(context);
    }
}
