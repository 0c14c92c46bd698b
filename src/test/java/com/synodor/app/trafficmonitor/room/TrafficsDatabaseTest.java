/*
 * Exercises the Room DAOs obtained through DatabaseProvider. Range reads keep rows that overlap
 * the (start, end) window and drop rows that only touch either edge. The SSID filter and the SSID
 * list work within that window, app records are matched by package list, and deleteAll empties the
 * device table.
 */
package com.synodor.app.trafficmonitor.room;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import x1.AppRecord;
import x1.DataRecord;
import x1.DatabaseProvider;

@RunWith(RobolectricTestRunner.class)
public class TrafficsDatabaseTest {
    /**
     * Builds a device row with 10 received bytes; only times and SSID differ between rows.
     */
    private static DataRecord device(long start, long end, String ssid) {
        DataRecord r = new DataRecord();
        r.setStartTime(start);
        r.setEndTime(end);
        r.setRxBytes(10);
        r.setSsid(ssid);
        return r;
    }

    @Test
    public void rangeReadsKeepOverlappingRowsAndFilterBySsid() {
        TrafficsDatabase db = DatabaseProvider.INSTANCE.get(RuntimeEnvironment.getApplication());
        // (90,110) is half inside (100,200); (200,250) only touches the end and is left out.
        db.dataRecordDao().insert(Arrays.asList(device(90, 110, "home"), device(150, 160, "work"),
                device(200, 250, "home"), device(0, 100, "home")));
        List<DataRecord> inRange = db.dataRecordDao().getBetween(100, 200);
        // Two rows are kept, (90,110) and (150,160); (0,100) ends exactly at the window start and,
        // like (200,250), is left out.
        assertEquals(2, inRange.size());
        // The first row's timestamp is 110, the end time of (90,110).
        assertEquals(110, inRange.get(0).getTimestamp());
        // Only (90,110) is both "home" and inside the window.
        assertEquals(1, db.dataRecordDao().getBySsid("home", 100, 200).size());
        // Each SSID is listed once for the window, in this order.
        assertEquals(Arrays.asList("home", "work"), db.dataRecordDao().getSsids(100, 200));

        AppRecord app = new AppRecord();
        app.setAppName("a.b");
        app.setStartTime(90);
        app.setEndTime(110);
        db.appRecordDao().insert(Collections.singletonList(app));
        assertEquals(1, db.appRecordDao().getByPackages(Collections.singletonList("a.b"), 100, 200).size());
        // An unknown package in the list matches nothing, even within the time window.
        assertEquals(0, db.appRecordDao().getByPackages(Collections.singletonList("c.d"), 100, 200).size());
        db.dataRecordDao().deleteAll();
        assertEquals(0, db.dataRecordDao().getAll().size());
    }
}
