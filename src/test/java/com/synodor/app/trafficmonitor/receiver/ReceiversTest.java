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

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.synodor.app.trafficmonitor.baudrate.OverlayService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import scheduler.TrafficScheduler;
import util.PrefsProvider;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        try {
            WorkManager.getInstance(app);
        } catch (IllegalStateException notYet) {
            WorkManager.initialize(app, new Configuration.Builder().build());
        }
    }

    /** Leaves WorkManager as a later test class may initialize it again. */
    @After
    public void tearDown() {
        WorkManagerImpl.setDelegate(null);
    }

    private void send(Intent intent) {
        app.sendBroadcast(intent);
        ShadowLooper.idleMainLooper();
    }

    private int recordRequests() throws Exception {
        List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork(TrafficScheduler.RECORD_NOW).get();
        return infos.size();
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

    @Test
    public void networkChangeRecordsOnlyWhenTheNetworkChanges() throws Exception {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(cm).setActiveNetworkInfo(wifi);
        new NetworkStateChangeReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(1, recordRequests());
        WorkManager.getInstance(app).cancelUniqueWork(TrafficScheduler.RECORD_NOW).getResult().get();
        WorkManager.getInstance(app).pruneWork().getResult().get();
        // a reconnection to the same network is no change
        new NetworkStateChangeReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(0, recordRequests());
        shadowOf(cm).setActiveNetworkInfo(null);
        new NetworkStateChangeReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(1, recordRequests());
    }

    @Test
    public void tetheringStartAndStopAreCounted() throws Exception {
        Intent start = new Intent("android.net.conn.TETHER_STATE_CHANGED")
                .putStringArrayListExtra("tetherArray", new ArrayList<>(Arrays.asList("rndis0")));
        send(start);
        assertEquals(1, PrefsProvider.getPreferences(app).getInt("type_tether_active", 0));
        assertEquals("rndis0", PrefsProvider.getPreferences(app).getString("active_tether_name", ""));
        assertEquals(1, recordRequests());

        send(new Intent("android.net.conn.TETHER_STATE_CHANGED"));
        assertEquals(2, PrefsProvider.getPreferences(app).getInt("type_tether_active", 0));
        assertFalse(PrefsProvider.getPreferences(app).getString("active_tether_name", "x").length() > 0);
    }
}
