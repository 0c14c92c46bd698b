/*
 * Checks that the month-limit warning appears once when mobile traffic passes 80% of the limit.
 * setUp sets a month limit of 1 with unit true. 500 MiB must post nothing and 900 MiB must post
 * one notification; under 1 GiB those are about 49% and 88%. After cancelAll a third run must post
 * nothing, so the warning is not repeated. runCheck enqueues the unique work and waits on the id
 * of its first WorkInfo through WorkRunner.await.
 */
package com.synodor.app.trafficmonitor.worker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import androidx.work.WorkManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import util.PrefsProvider;
import x1.DataRecord;
import x1.DatabaseProvider;

@RunWith(RobolectricTestRunner.class)
public class TrafficLimitCheckWorkerTest {
    /**
     * Bytes per MiB.
     */
    private static final long MB = 1024L * 1024L;
    private Context context;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        notifications = context.getSystemService(NotificationManager.class);
        // commit writes the limit synchronously before any worker run reads it.
        PrefsProvider.getPreferences(context).edit()
                .putInt("pref_key_traffic_limit_month_value", 1)
                .putBoolean("pref_key_traffic_limit_month_unit", true)
                .commit();
    }

    @Test
    public void monthLimitWarnsOnceAt80Percent() throws Exception {
        addMobileTraffic(500 * MB);
        runCheck();
        // 500 MiB stays under 80%, so no notification is posted.
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());

        addMobileTraffic(400 * MB);
        runCheck();
        // 900 MiB in total passes the threshold, so exactly one notification is posted.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());

        // Clears what was posted, so a repeated warning on the next run would show up as a new
        // notification.
        notifications.cancelAll();
        runCheck();
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    private void addMobileTraffic(long bytes) {
        // Each call adds a separate record ending now, so amounts add up: 500 + 400 = 900 MiB.
        long now = System.currentTimeMillis();
        DataRecord record = new DataRecord();
        record.setStartTime(now - 1000);
        record.setEndTime(now);
        record.setRxBytes(bytes);
        record.setMobileRxBytes(bytes);
        DatabaseProvider.INSTANCE.get(context).dataRecordDao().insert(Collections.singletonList(record));
    }

    private void runCheck() throws Exception {
        // The work is enqueued under WORK_NAME, and its WorkInfo is then looked up by that name.
        TrafficLimitCheckWorker.enqueue(context);
        // Both get calls block on futures; the first WorkInfo's id is the run that is awaited.
        WorkRunner.await(context, WorkManager.getInstance(context)
                .getWorkInfosForUniqueWork(TrafficLimitCheckWorker.WORK_NAME).get().get(0).getId());
    }
}
