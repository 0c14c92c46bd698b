/*
 * Runs TrafficInfoNotificationWorker through WorkRunner and inspects the notifications the shadow
 * manager holds afterwards. Id 128 carries yesterday's total and id 129 carries last month's
 * per-app report. The first test runs the worker twice over one 300 MiB mobile record inside
 * yesterday's range. The yesterday switch is off for the first run and on for the second, so it
 * expects nothing and then a 300.0MB text. The second test moves the month closing date so that
 * today starts a new month period, and expects the stored package with its 200 MiB.
 */
package com.synodor.app.trafficmonitor.notification;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;


import com.synodor.app.trafficmonitor.worker.TrafficInfoNotificationWorker;
import com.synodor.app.trafficmonitor.worker.WorkRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import util.PeriodUtils;
import util.PrefsProvider;
import x1.DataRecord;
import x1.DatabaseProvider;

@RunWith(RobolectricTestRunner.class)
public class YesterdayReportTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = app.getSystemService(NotificationManager.class);

    @Test
    public void postsYesterdaysTotalOnlyWhenSwitchedOn() throws Exception {
        // Period index 1 is used as yesterday; the record sits one to two seconds after that
        // range's start, well inside it.
        long[] yesterday = PeriodUtils.getPeriodRange(app, 1);
        DataRecord record = new DataRecord();
        record.setStartTime(yesterday[0] + 1000);
        record.setEndTime(yesterday[0] + 2000);
        record.setRxBytes(300L * 1024 * 1024);
        record.setMobileRxBytes(300L * 1024 * 1024);
        DatabaseProvider.INSTANCE.get(app).dataRecordDao().insert(Collections.singletonList(record));
        // The app counts from its install time; this one was installed before yesterday.
        app.getPackageManager().getPackageInfo(app.getPackageName(), 0).firstInstallTime = yesterday[0] - 1000;

        // commit, not apply, so the worker's read already sees the switch off.
        PrefsProvider.getPreferences(app).edit().putBoolean("pref_key_yesterday_traffic_info_notification_check", false).commit();
        runWorker();
        // With the switch off, the first run leaves id 128 empty.
        assertNull(shadowOf(manager).getNotification(128));

        PrefsProvider.getPreferences(app).edit().putBoolean("pref_key_yesterday_traffic_info_notification_check", true).commit();
        runWorker();
        Notification report = shadowOf(manager).getNotification(128);
        String text = report.extras.getString(Notification.EXTRA_TEXT);
        // Expected prefix with the default locale: 300 MiB gives "300.0MB", with no space before
        // the unit.
        assertTrue(text, text.startsWith(String.format("%.1fMB", 300.0)));
    }

    @Test
    public void lastMonthReportListsTheAppsOnTheMonthsFirstDay() throws Exception {
        // The month period closes yesterday, so today is its first day.
        int closingDate = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH) - 1;
        // The closing date is stored as a string, for example 14 when today is the 15th. The
        // yesterday switch is turned off in the same commit, and only id 129 is read afterwards.
        PrefsProvider.getPreferences(app).edit()
                .putString("pref_key_limit_closing_date", String.valueOf(closingDate))
                .putBoolean("pref_key_yesterday_traffic_info_notification_check", false).commit();
        // Read after the commit, so period index 6 (last month here) follows the new closing date;
        // the app row is placed one to two seconds past its start.
        long[] lastMonth = PeriodUtils.getPeriodRange(app, 6);
        x1.AppRecord row = new x1.AppRecord();
        row.setAppName("com.example.video");
        row.setStartTime(lastMonth[0] + 1000);
        row.setEndTime(lastMonth[0] + 2000);
        row.setRxBytes(200L * 1024 * 1024);
        row.setMobileRxBytes(200L * 1024 * 1024);
        DatabaseProvider.INSTANCE.get(app).appRecordDao().insert(Collections.singletonList(row));

        runWorker();
        Notification report = shadowOf(manager).getNotification(129);
        // Expected text begins "com.example.video - 200.0MB", with 200 MiB formatted with one
        // decimal in the default locale.
        assertTrue(report.extras.getString(Notification.EXTRA_TEXT).startsWith("com.example.video - " + String.format("%.1fMB", 200.0)));
    }

    /**
     * Each call is a fresh worker run; notifications from earlier runs stay in the shadow manager,
     * so assertions read them by id.
     */
    private void runWorker() throws Exception {
        WorkRunner.run(app, TrafficInfoNotificationWorker.class);
    }
}
