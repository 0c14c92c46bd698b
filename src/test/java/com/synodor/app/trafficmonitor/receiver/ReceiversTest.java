/*
 * Sends real broadcasts to the application and idles the main looper, then checks what the app's
 * receivers left behind: a scheduled alarm, a logged analytics event, a started service,
 * DataRecord rows or tether preferences. setUp advances the clock one day and runs TrafficRecorder
 * once as a baseline. traffic then adds a Wi-Fi bucket ending an hour before now, which the next
 * recording turns into a row. Connectivity and tethering tests count rows, so they expect a new
 * row only when the network or the tether state actually changes.
 */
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
import com.synodor.app.trafficmonitor.baudrate.OverlayService;
import com.synodor.app.trafficmonitor.host.ShadowNetworkStatsManager;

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

    /**
     * One hour in milliseconds, used to place buckets between two hours and one hour before now.
     */
    private static final long HOUR = 3_600_000L;
    private final Application app = RuntimeEnvironment.getApplication();

    /** The recorder's first run only takes the baseline; traffic after it becomes rows. */
    @Before
    public void setUp() {
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        // The baseline run happens before any bucket exists, so rows in the tests contain only
        // traffic added afterwards.
        TrafficRecorder.record(app);
    }

    /**
     * The bucket's received amount is what a Wi-Fi connectivity change should store, for example
     * 4000 bytes as getWifiRx.
     */
    private void traffic(long wifiRx) {
        long now = System.currentTimeMillis();
        ShadowNetworkStatsManager.addBucket(now - 2 * HOUR, now - HOUR, 10123, ConnectivityManager.TYPE_WIFI, null, wifiRx, 0);
    }

    private void send(Intent intent) {
        // sendBroadcast only queues the delivery; idling the main looper runs the receivers before
        // the assertions.
        app.sendBroadcast(intent);
        ShadowLooper.idleMainLooper();
    }

    private List<DataRecord> rows() {
        // Reads every row, so counts include rows from earlier steps of the same test.
        return DatabaseProvider.INSTANCE.get(app).dataRecordDao().getAll();
    }

    @Test
    public void bootResetsTheCarryOverAlarm() {
        // Stores a carry-over amount before the boot broadcast; the test then expects some alarm
        // to be scheduled.
        PrefsProvider.getPreferences(app).edit().putString("pref_key_carry_over_traffics", "500").commit();
        send(new Intent(Intent.ACTION_BOOT_COMPLETED));
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    @Test
    public void installBroadcastIsNoted() {
        // setPackage limits delivery to this app's receivers.
        send(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName()));
        assertTrue(FirebaseAnalytics.getInstance(app).getLoggedEventNames().contains("app_installed"));
    }

    @Test
    public void updateRestartsTheOverlay() {
        // The overlay permission and the terms agreement are both set before the replace
        // broadcast, which is then expected to start OverlayService.
        ShadowSettings.setCanDrawOverlays(true);
        PrefsProvider.setTermsAgreed(app);
        send(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(OverlayService.class.getName(), started.getComponent().getClassName());

        // another app's update is ignored
        new PackageReplacedReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:other.app")));
        // getNextStartedService pops entries, so after the earlier one was taken, null means the
        // other package's update started nothing.
        assertEquals(null, shadowOf(app).getNextStartedService());
    }

    @Test
    public void networkChangeRecordsOnlyWhenTheNetworkChanges() {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // A connected Wi-Fi NetworkInfo; newInstance takes no type name, so mTypeName is set by
        // reflection next.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(cm).setActiveNetworkInfo(wifi);
        traffic(4000);
        send(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The first change stores one row holding the 4000-byte bucket as Wi-Fi received.
        assertEquals(1, rows().size());
        assertEquals(4000, rows().get(0).getWifiRx());

        // a reconnection to the same network is no change
        traffic(1000);
        // The same Wi-Fi network is reported again, so the 1000-byte bucket does not produce a row
        // yet.
        send(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(1, rows().size());
        // Dropping to no active network is a change, so a second row appears.
        shadowOf(cm).setActiveNetworkInfo(null);
        send(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(2, rows().size());
    }

    @Test
    public void tetheringStartAndStopAreCounted() {
        // A tether start broadcast listing the interface rndis0 in tetherArray.
        Intent start = new Intent("android.net.conn.TETHER_STATE_CHANGED")
                .putStringArrayListExtra("tetherArray", new ArrayList<>(Arrays.asList("rndis0")));
        traffic(2000);
        send(start);
        // State 1 marks tethering as started and stores the interface name; one row is recorded.
        assertEquals(1, PrefsProvider.getPreferences(app).getInt("type_tether_active", 0));
        assertEquals("rndis0", PrefsProvider.getPreferences(app).getString("active_tether_name", ""));
        assertEquals(1, rows().size());
        // A repeated start with the same interface records no further row.
        send(start);
        assertEquals(1, rows().size());

        send(new Intent("android.net.conn.TETHER_STATE_CHANGED"));
        // An intent without tetherArray counts as a stop: state 2, the name cleared to empty and a
        // second row.
        assertEquals(2, PrefsProvider.getPreferences(app).getInt("type_tether_active", 0));
        assertFalse(PrefsProvider.getPreferences(app).getString("active_tether_name", "x").length() > 0);
        assertEquals(2, rows().size());
    }
}
