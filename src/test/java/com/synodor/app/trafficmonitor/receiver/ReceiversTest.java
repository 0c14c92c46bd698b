package com.synodor.app.trafficmonitor.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;


import com.google.firebase.analytics.FirebaseAnalytics;
import com.synodor.app.trafficmonitor.host.ShadowNetworkStatsManager;
import com.synodor.app.trafficmonitor.baudrate.OverlayService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import record.TrafficRecorder;
import util.PrefsProvider;
import x1.DataRecord;
import x1.DatabaseProvider;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static final long HOUR = 3_600_000L;

    /** The recorder's first run only takes the baseline; traffic after it becomes rows. */
    @Before
    public void setUp() {
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        TrafficRecorder.record(app);
    }

    private void traffic(long wifiRx) {
        long now = System.currentTimeMillis();
        ShadowNetworkStatsManager.addBucket(now - 2 * HOUR, now - HOUR, 10123, ConnectivityManager.TYPE_WIFI, null, wifiRx, 0);
    }

    private void send(Intent intent) {
        app.sendBroadcast(intent);
        ShadowLooper.idleMainLooper();
    }

    private List<DataRecord> rows() {
        return DatabaseProvider.INSTANCE.get(app).dataRecordDao().getAll();
    }

    @Test
    public void bootResetsTheCarryOverAlarm() {
        PrefsProvider.getPreferences(app).edit().putString("pref_key_carry_over_traffics", "500").commit();
        send(new Intent(Intent.ACTION_BOOT_COMPLETED));
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    @Test
    public void installBroadcastIsNoted() {
        send(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName()));
        assertTrue(FirebaseAnalytics.getInstance(app).getLoggedEventNames().contains("app_installed"));
    }

    @Test
    public void updateRestartsTheOverlay() {
        ShadowSettings.setCanDrawOverlays(true);
        PrefsProvider.setTermsAgreed(app);
        send(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(OverlayService.class.getName(), started.getComponent().getClassName());

        // another app's update is ignored
        new PackageReplacedReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:other.app")));
        assertEquals(null, shadowOf(app).getNextStartedService());
    }

}
