/*
 * Robolectric tests of what the launcher intent opens and of what the main screen shows.
 * StartRunner launches the intent and returns the activity finally shown. The tests set agreement,
 * consent and permissions beforehand to choose the route: agreement screen, permission screen or
 * main screen. Traffic comes from fake network statistics buckets, which TrafficRecorder.record
 * writes to the database before the main screen reads it.
 */
package com.synodor.app.trafficmonitor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Process;
import android.widget.Spinner;
import android.widget.TextView;

import com.synodor.app.trafficmonitor.R;
import com.synodor.app.trafficmonitor.host.ShadowNetworkStatsManager;
import com.synodor.app.trafficmonitor.host.StartRunner;
import com.synodor.app.trafficmonitor.setup.SetupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

import record.TrafficRecorder;
import util.PrefsProvider;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private static final long HOUR = 3_600_000L;
    private static final long MB = 1024L * 1024L;

    @Test
    public void firstRunShowsTheAgreement() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity shown = StartRunner.launch(StartRunner.launcherIntent(app));
        assertEquals(AgreementConfirmationActivity.class, shown.getClass());
    }

    @Test
    public void withoutUsageAccessMainAsksForPermissions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrefsProvider.setTermsAgreed(app);
        PrefsProvider.setDataCollectionConsent(app, true);
        Activity shown = StartRunner.launch(StartRunner.launcherIntent(app));
        // Agreement and consent are set but usage access is not granted, so the launch ends on the
        // permission screen.
        assertEquals(PermissionRequestActivity.class, shown.getClass());
    }

    @Test
    public void mainScreenShowsTheRecordedTrafficOfThePeriod() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrefsProvider.setTermsAgreed(app);
        // Consent is set to false here; the main screen is still reached, so the route depends on
        // consent being given, not on its value.
        PrefsProvider.setDataCollectionConsent(app, false);
        grantUsageAccess(app);
        shadowOf(app.getPackageManager()).setPackagesForUid(10123, "com.example.browser");
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        long now = System.currentTimeMillis();
        ShadowNetworkStatsManager.addBucket(now - 3 * HOUR, now - 2 * HOUR, 10123, ConnectivityManager.TYPE_WIFI, null, 10 * MB, MB);
        // The first record takes the 10 + 1 MB Wi-Fi bucket. The expected total 407.0 is 300 + 30
        // + 70 + 7 MB from the buckets added after it, so those 11 MB are not in it.
        TrafficRecorder.record(app);
        ShadowNetworkStatsManager.addBucket(now - 2 * HOUR, now - HOUR, 10123, ConnectivityManager.TYPE_WIFI, null, 300 * MB, 30 * MB);
        ShadowNetworkStatsManager.addBucket(now - 2 * HOUR, now - HOUR, 10123, ConnectivityManager.TYPE_MOBILE, null, 70 * MB, 7 * MB);
        TrafficRecorder.record(app);

        Activity main = StartRunner.launch(StartRunner.launcherIntent(app));
        assertEquals(MainActivity.class, main.getClass());
        // TOTAL: all of today's traffic and its mobile part; APP: the app's Wi-Fi and mobile share.
        assertEquals("407.0", text(main, R.id.total_traffic_text));
        assertEquals("77.0", text(main, R.id.mobile_traffic_text));
        List<String> texts = StartRunner.texts(main);
        // The app list must hold the package name, its 330.0 MB of Wi-Fi traffic and the text 100.
        // The failure message prints every collected text.
        assertTrue(texts.toString(), texts.contains("com.example.browser") && texts.contains("330.0") && texts.contains("100"));

        // Manual update: records the traffic since the last record and the tabs show it.
        ShadowNetworkStatsManager.addBucket(now - HOUR, now, 10123, ConnectivityManager.TYPE_MOBILE, null, 100 * MB, 0);
        ((MainActivity) main).startManualUpdate(null);
        StartRunner.settle();
        // 177.0 is the earlier 77 MB of mobile traffic plus the new 100 MB bucket.
        assertEquals("177.0", text(main, R.id.mobile_traffic_text));

        ((Spinner) main.findViewById(R.id.period_spinner)).setSelection(1);
        StartRunner.settle();
        // Period 1 has no recorded rows, so the total drops to 0.0 and the app's 330.0 disappears.
        assertEquals("0.0", text(main, R.id.total_traffic_text));
        assertTrue(StartRunner.texts(main).toString(), !StartRunner.texts(main).contains("330.0"));
    }

    @Test
    public void initialSettingClearsTheSettingsButKeepsTheAgreement() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrefsProvider.setTermsAgreed(app);
        PrefsProvider.setDataCollectionConsent(app, true);
        // commit writes at once, so the limit is stored before the launch.
        PrefsProvider.getPreferences(app).edit().putInt("pref_key_traffic_limit_month_value", 5).commit();
        grantUsageAccess(app);
        Activity main = StartRunner.launch(StartRunner.launcherIntent(app));
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_initial_setting));
        assertEquals(SetupActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // -1 is the default here, so choosing initial setting removed the stored limit.
        assertEquals(-1, PrefsProvider.getPreferences(app).getInt("pref_key_traffic_limit_month_value", -1));

        // A new launch still reaches the main screen, so agreement and consent survived the reset.
        assertEquals(MainActivity.class, StartRunner.launch(StartRunner.launcherIntent(app)).getClass());
        assertTrue(PrefsProvider.isDataCollectionEnabled(app));
    }

    private static void grantUsageAccess(Application app) {
        // Usage access is an app-op, not a runtime permission, so it is set through AppOpsManager;
        // phone state and fine location are granted as permissions.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
