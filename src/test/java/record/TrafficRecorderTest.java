/*
 * Drives TrafficRecorder and ShutdownReceiver against fake network-stats buckets for uid 10123 and
 * reads back the device and per-app rows. Each test moves the clock a day forward and places
 * buckets relative to that time. The first record call stores nothing. Each later call, or a
 * shutdown, stores only the traffic since the previous call, so no byte is counted twice.
 */
package record;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.synodor.app.trafficmonitor.host.ShadowNetworkStatsManager;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import x1.AppRecord;
import x1.DataRecord;
import x1.DatabaseProvider;

@RunWith(RobolectricTestRunner.class)
public class TrafficRecorderTest {
    private static final long HOUR = 3_600_000L;

    @Test
    public void secondRunRecordsTheDeltasSinceTheFirst() {
        Application app = RuntimeEnvironment.getApplication();
        // Maps uid 10123 to a package so that the per-app rows can carry its name.
        shadowOf(app.getPackageManager()).setPackagesForUid(10123, "com.example.browser");
        // The device booted a day ago; the counters already hold traffic from before the first run.
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        long now = System.currentTimeMillis();
        // From three hours to two hours ago: 1000 received and 100 sent on wifi, and 500 and 50 on
        // mobile, all before the first record.
        ShadowNetworkStatsManager.addBucket(now - 3 * HOUR, now - 2 * HOUR, 10123, ConnectivityManager.TYPE_WIFI, null, 1000, 100);
        ShadowNetworkStatsManager.addBucket(now - 3 * HOUR, now - 2 * HOUR, 10123, ConnectivityManager.TYPE_MOBILE, null, 500, 50);

        TrafficRecorder.record(app);
        // The first record only takes a starting point, so no device row exists yet.
        assertEquals(0, DatabaseProvider.INSTANCE.get(app).dataRecordDao().getAll().size());

        ShadowNetworkStatsManager.addBucket(now - 2 * HOUR, now - HOUR, 10123, ConnectivityManager.TYPE_WIFI, null, 300, 30);
        ShadowNetworkStatsManager.addBucket(now - 2 * HOUR, now - HOUR, 10123, ConnectivityManager.TYPE_MOBILE, null, 70, 7);
        TrafficRecorder.record(app);

        List<DataRecord> device = DatabaseProvider.INSTANCE.get(app).dataRecordDao().getAll();
        assertEquals(1, device.size());
        // 370 = 300 wifi + 70 mobile received, and 37 = 30 + 7 sent. Only the buckets added after
        // the first record count, and mobile alone is 70.
        assertEquals(370, device.get(0).getRxBytes());
        assertEquals(37, device.get(0).getTxBytes());
        assertEquals(70, device.get(0).getMobileRx());
        List<AppRecord> apps = DatabaseProvider.INSTANCE.get(app).appRecordDao().getAll();
        // Two app rows for the one package, one per network type. The row with mobile traffic has
        // 70 received, and the other has 300.
        assertEquals(2, apps.size());
        for (AppRecord row : apps) {
            assertEquals("com.example.browser", row.getPackageName());
            assertEquals(row.getMobileRx() > 0 ? 70 : 300, row.getRxBytes());
        }
    }

    @Test
    public void shutdownRecordsTheIntervalSinceTheLastRecord() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        TrafficRecorder.record(app);
        // Reads the last record time from the nsm_aggregate preferences, so the next buckets start
        // exactly where that record ended.
        long last = app.getSharedPreferences("nsm_aggregate", 0).getLong("last_record_time", 0);
        ShadowNetworkStatsManager.addBucket(last, last + 2, 10123, ConnectivityManager.TYPE_WIFI, null, 200, 20);
        Thread.sleep(5);

        // The shutdown stores the interval since the last record, which holds only the 200 wifi
        // bytes.
        new ShutdownReceiver().onReceive(app, new Intent(Intent.ACTION_SHUTDOWN));
        // This mobile traffic comes after the shutdown row, so it is left for the next record
        // call.
        ShadowNetworkStatsManager.addBucket(last + 2, last + 4, 10123, ConnectivityManager.TYPE_MOBILE, null, 50, 5);
        TrafficRecorder.record(app);

        List<DataRecord> device = DatabaseProvider.INSTANCE.get(app).dataRecordDao().getAll();
        // Two rows in order: the shutdown's row with 200 on wifi and 0 on mobile, then the
        // record's row with 0 on wifi and 50 on mobile. The shutdown therefore also moved the
        // starting point.
        assertEquals(2, device.size());
        assertEquals(200, device.get(0).getWifiRx());
        assertEquals(0, device.get(0).getMobileRx());
        assertEquals(0, device.get(1).getWifiRx());
        assertEquals(50, device.get(1).getMobileRx());
    }
}
