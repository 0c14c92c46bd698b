/*
 * Checks that StatusBarNotification.update posts notification id 2 with today's mobile traffic in
 * its title and "MOBILE - Today" as its text. It also checks that a later update removes the
 * notification once the status-bar preference is switched off. The test inserts one record
 * covering the last second, with 9 MiB received in total and 5 MiB of it over mobile. Only the 5
 * MiB mobile share is expected in the title.
 */
package com.synodor.app.trafficmonitor.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import util.PrefsProvider;
import utils.StatusBarNotification;
import x1.DataRecord;
import x1.DatabaseProvider;

@RunWith(RobolectricTestRunner.class)
public class StatusBarNotificationTest {

    @Test
    public void showsTodaysMobileTrafficAndGoesAwayWhenSwitchedOff() {
        Application app = RuntimeEnvironment.getApplication();
        // Grants the notification permission before any update, so the post is not held back by
        // the runtime permission.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        long now = System.currentTimeMillis();
        DataRecord record = new DataRecord();
        record.setStartTime(now - 1000);
        record.setEndTime(now);
        record.setRxBytes(9 * 1024 * 1024);
        record.setMobileRxBytes(5 * 1024 * 1024);
        DatabaseProvider.INSTANCE.get(app).dataRecordDao().insert(Collections.singletonList(record));
        NotificationManager manager = app.getSystemService(NotificationManager.class);

        StatusBarNotification.INSTANCE.update(app);
        Notification shown = shadowOf(manager).getNotification(2);
        String title = shown.extras.getString(Notification.EXTRA_TITLE);
        // The prefix is built with the default locale's decimal format: 5 MiB of mobile gives
        // "5.0", whereas the 9 MiB total would give "9.0". The title is passed as the failure
        // message.
        assertTrue(title, title.startsWith(String.format("%.1f", 5.0f)));
        assertEquals("MOBILE - Today", shown.extras.getString(Notification.EXTRA_TEXT));

        // commit writes synchronously, so the next update already reads the switch as off.
        PrefsProvider.getPreferences(app).edit().putBoolean("pref_key_switch_show_data_traffic_in_status_bar", false).commit();
        StatusBarNotification.INSTANCE.update(app);
        // Null under id 2 means the update cancelled the earlier notification.
        assertNull(shadowOf(manager).getNotification(2));
    }
}
