/*
 * Checks that the app start enqueues one periodic traffic record, then runs that record's worker
 * twice against fake network-stats buckets. The test expects one stored row that holds only the
 * traffic added between the two runs.
 */
package com.synodor.app.trafficmonitor.worker;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.ConnectivityManager;

import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.synodor.app.trafficmonitor.host.ShadowNetworkStatsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import java.util.List;

import x1.DataRecord;
import x1.DatabaseProvider;

@RunWith(RobolectricTestRunner.class)
public class TrafficRecordWorkerTest {

    @Test
    public void theApplicationStartSchedulesTheRecordThatStoresTheTrafficSinceTheLastRun() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The application start alone (MyWorkManagerInitializer, a manifest provider) registered the periodic record.
        List<WorkInfo> works = WorkManager.getInstance(app).getWorkInfosForUniqueWork(TrafficRecordWorker.WORK_NAME).get();
        // getWorkInfosForUniqueWork returns every work under that unique name, so a size of one
        // shows the start enqueued the record once and not twice.
        assertEquals(1, works.size());
        assertEquals(WorkInfo.State.ENQUEUED, works.get(0).getState());
        // 15 × 60_000 = 900_000 ms, fifteen minutes, which is the shortest period WorkManager
        // allows for periodic work.
        assertEquals(15 * 60_000L, works.get(0).getPeriodicityInfo().getRepeatIntervalMillis());
        // Its period waits for the wall clock, which Robolectric does not move for WorkManager, so its
        // worker class is run now, by WorkManager, for two periods.
        @SuppressWarnings("unchecked")
        Class<? extends ListenableWorker> worker = (Class<? extends ListenableWorker>) Class.forName(works.get(0).getTags().iterator().next());
        // The device booted a day ago.
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        // The forName above relies on WorkManager tagging each request with its worker's full
        // class name. now is read once, after the clock advance, so both buckets fall inside the
        // simulated day.
        long now = System.currentTimeMillis();
        // This bucket, from two hours to one hour ago, exists before the first run, and that run
        // stores no row for it.
        ShadowNetworkStatsManager.addBucket(now - 7_200_000, now - 3_600_000, 10123, ConnectivityManager.TYPE_MOBILE, null, 1000, 200);
        WorkRunner.run(app, worker);

        // The second bucket ends one second before now, so it is the only traffic that is new at
        // the second run.
        ShadowNetworkStatsManager.addBucket(now - 3_600_000, now - 1_000, 10123, ConnectivityManager.TYPE_MOBILE, null, 5_000_000, 300_000);
        WorkRunner.run(app, worker);

        List<DataRecord> rows = DatabaseProvider.INSTANCE.get(app).dataRecordDao().getAll();
        // One row with 5_000_000 received and 300_000 sent shows that the second run stored just
        // the second bucket. The first bucket's 1000 and 200 are not added in.
        assertEquals(1, rows.size());
        assertEquals(5_000_000, rows.get(0).getMobileRxBytes());
        assertEquals(300_000, rows.get(0).getMobileTxBytes());
    }
}
