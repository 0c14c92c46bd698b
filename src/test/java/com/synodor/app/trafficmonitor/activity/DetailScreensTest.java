/*
 * Robolectric tests of the app, mobile and Wi-Fi detail screens and of excluding an app. Before
 * each test, record inserts per-app rows into TRAFFICS and device rows into TOTAL_TRAFFICS at hour
 * offsets from the starts of periods 0 and 1 given by PeriodUtils. start builds each activity and
 * keeps its controller, so that close can destroy it afterwards. The screens load their data away
 * from the main thread, so the checks wait through await, which idles the main looper until a
 * condition holds.
 */
package com.synodor.app.trafficmonitor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.synodor.app.trafficmonitor.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import c2.AppDetailTrafficLoadViewModel;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import model.AppTraffic;
import model.AppTrafficLoadViewModel;
import util.ExcludedAppUtils;
import util.PeriodUtils;
import util.TrafficLoader;
import x1.AppRecord;
import x1.DataRecord;
import x1.DatabaseProvider;

/** The three detail screens, from recorded traffic of two apps and two Wi-Fi networks. */
@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {
    /**
     * Byte counts are given in MiB so that they match the screens' one-decimal texts: 4 * MIB
     * shows as 4.0.
     */
    private static final long MIB = 1024L * 1024L;
    private static final long HOUR = 3600_000L;
    private Context context;
    private long today;
    private long yesterday;
    /**
     * Controllers of the activities each test starts, closed after the test so that no screen
     * outlives it.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void record() {
        context = RuntimeEnvironment.getApplication();
        // Start of the current period; the rows below are placed at hour offsets after it and
        // after the start of the previous period.
        today = PeriodUtils.getPeriodRange(context, 0)[0];
        yesterday = PeriodUtils.getPeriodRange(context, 1)[0];
        List<AppRecord> apps = new ArrayList<>();
        // App a today: 3 + 1 MiB on mobile and 5 MiB on Wi-Fi, so 4 MiB of mobile traffic. App b
        // has 7 MiB on mobile, and app a has 2 MiB on mobile yesterday.
        apps.add(app("com.example.a", today + 2 * HOUR, 3 * MIB, 1 * MIB, true));
        apps.add(app("com.example.a", today + 3 * HOUR, 5 * MIB, 0, false));
        apps.add(app("com.example.b", today + 2 * HOUR, 7 * MIB, 0, true));
        apps.add(app("com.example.a", yesterday + 5 * HOUR, 2 * MIB, 0, true));
        DatabaseProvider.INSTANCE.get(context).appRecordDao().insert(apps);
        List<DataRecord> device = new ArrayList<>();
        // Today's device rows: 10 + 1 MiB on mobile, 4 MiB of Wi-Fi on home and 6 + 2 MiB of Wi-Fi
        // on office.
        device.add(device(today + 2 * HOUR, 10 * MIB, 1 * MIB, true, null));
        device.add(device(today + 3 * HOUR, 4 * MIB, 0, false, "home"));
        device.add(device(today + 4 * HOUR, 6 * MIB, 2 * MIB, false, "office"));
        // Measured at the end of yesterday, the last row of its table.
        device.add(device(today - HOUR / 2, 2 * MIB, 0, true, null));
        // Yesterday has one Wi-Fi row on home and one 1 MiB mobile row. With the 2 MiB row above,
        // that gives yesterday 3 MiB of mobile traffic, the 3.0 the mobile test expects.
        device.add(device(yesterday + 6 * HOUR, 1 * MIB, 0, false, "home"));
        device.add(device(yesterday + 6 * HOUR, 1 * MIB, 0, true, null));
        DatabaseProvider.INSTANCE.get(context).dataRecordDao().insert(device);
    }

    @After
    public void close() {
        for (ActivityController<?> controller : started) {
            controller.close();
        }
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** An interval of 30 minutes ending at end + 30 minutes. */
    private static AppRecord app(String name, long end, long rx, long tx, boolean mobile) {
        AppRecord r = new AppRecord();
        r.setAppName(name);
        r.setStartTime(end);
        r.setEndTime(end + HOUR / 2);
        r.setRxBytes(rx);
        r.setTxBytes(tx);
        // A mobile row puts all its bytes in the mobile columns, so its Wi-Fi share (total minus
        // mobile) is zero; a Wi-Fi row has no mobile bytes.
        r.setMobileRxBytes(mobile ? rx : 0);
        r.setMobileTxBytes(mobile ? tx : 0);
        return r;
    }

    /**
     * Builds a device row with the same interval and mobile split as app, plus the SSID; the
     * mobile rows here pass null.
     */
    private static DataRecord device(long end, long rx, long tx, boolean mobile, String ssid) {
        DataRecord r = new DataRecord();
        r.setStartTime(end);
        r.setEndTime(end + HOUR / 2);
        r.setRxBytes(rx);
        r.setTxBytes(tx);
        r.setMobileRxBytes(mobile ? rx : 0);
        r.setMobileTxBytes(mobile ? tx : 0);
        r.setSsid(ssid);
        return r;
    }

    /** Runs the main looper until condition holds (the loads run on Dispatchers.IO). */
    private static void await(Callable<Boolean> condition) throws Exception {
        // Polls up to 300 times with 10 ms sleeps, about three seconds in all. It then asserts
        // once more, so a timeout fails with the message instead of passing silently.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue("condition never held", condition.call());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Changing the spinner selection fires the screen's period listener; 1 selects the period
     * before the current one, as in record.
     */
    private static void selectPeriod(Activity activity, int periodType) {
        ((Spinner) activity.findViewById(R.id.spinner)).setSelection(periodType);
    }

    @Test
    public void appDetailShowsTheAppsMobileTrafficAndFollowsThePeriod() throws Exception {
        Intent intent = new Intent(context, AppDetailActivity.class)
                .putExtra("period_type", 0).putExtra("process_name", "com.example.a");
        AppDetailActivity activity = start(AppDetailActivity.class, intent);
        AppDetailTrafficLoadViewModel model = new ViewModelProvider(activity).get(AppDetailTrafficLoadViewModel.class);
        // trafficList stays null until the first load posts its result, so the texts are read only
        // after that.
        await(() -> model.trafficList().getValue() != null);
        // Only app a's mobile bytes count: 4 MiB today, 2 MiB yesterday.
        assertEquals("4.0", text(activity, R.id.today_mobile_value));
        assertEquals("2.0", text(activity, R.id.yesterday_mobile_value));
        // Today gives two entries, app a's rows at 2 and 3 hours.
        assertEquals(2, model.trafficList().getValue().size());

        selectPeriod(activity, 1);
        await(() -> model.trafficList().getValue().size() == 1);
        // The one entry left has the row's end time: app sets the end half an hour after the given
        // time, so the value is yesterday + 5.5 hours.
        assertEquals(yesterday + 5 * HOUR + HOUR / 2, (long) model.trafficList().getValue().get(0).getTime());
    }

    /** The app's mobile bytes today as the main screen's APP tab counts them. */
    private long mainScreenMobile(String app) throws Exception {
        AppTrafficLoadViewModel model = new AppTrafficLoadViewModel();
        long[] range = PeriodUtils.getPeriodRange(context, 0);
        // Runs the suspend load to completion on this thread. The checked LoadException is wrapped
        // so that the lambda compiles.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> {
                    try {
                        return model.loadAppTraffics(context, range[0], range[1], continuation);
                    } catch (TrafficLoader.LoadException e) {
                        throw new AssertionError(e);
                    }
                });
        for (AppTraffic traffic : model.getAppTraffics().getValue()) {
            if (traffic.getProcessName().equals(app)) {
                return traffic.getMobileTraffic();
            }
        }
        // -1 means the app is absent from the list, which differs from an excluded app's 0.
        return -1;
    }

    @Test
    public void appExclusionPersistsAndLeavesTheAppsMobileTrafficUncounted() throws Exception {
        assertEquals(4 * MIB, mainScreenMobile("com.example.a"));
        Intent intent = new Intent(context, AppDetailActivity.class)
                .putExtra("period_type", 0).putExtra("process_name", "com.example.a");
        AppDetailActivity activity = start(AppDetailActivity.class, intent);
        // Clicking exclude opens a confirmation dialog. Its positive button confirms, and idling
        // runs whatever the confirmation posts to the main looper.
        activity.findViewById(R.id.exclude_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ExcludedAppUtils.isExcluded(context, "com.example.a"));
        // After the exclusion, app a counts as 0 while app b keeps its 7 MiB.
        assertEquals(0, mainScreenMobile("com.example.a"));
        assertEquals(7 * MIB, mainScreenMobile("com.example.b"));
    }

    @Test
    public void mobileDetailShowsTheDevicesMobileTrafficAndFollowsThePeriod() throws Exception {
        MobileDetailActivity activity = start(MobileDetailActivity.class,
                new Intent(context, MobileDetailActivity.class).putExtra("period_type", 0));
        // Today's device mobile traffic is 10 MiB received plus 1 MiB sent; usage2 and usage3 show
        // the sent part and the received part.
        await(() -> "11.0".equals(text(activity, R.id.usage1_value_text)));
        assertEquals("1.0", text(activity, R.id.usage2_value_text));
        assertEquals("10.0", text(activity, R.id.usage3_value_text));
        ListView table = activity.findViewById(R.id.table);
        assertEquals(PeriodUtils.count(0), table.getAdapter().getCount());

        selectPeriod(activity, 1);
        await(() -> "3.0".equals(text(activity, R.id.usage1_value_text)));
        // Turning the device keeps the screen and its period (a rebuilt screen would read period 0
        // from its intent and get yesterday's records from the kept view model).
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // started.get(0) is this test's only screen. configurationChange keeps the same activity
        // object, so the texts read below come from it.
        started.get(0).configurationChange(landscape);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3.0", text(activity, R.id.usage1_value_text));
    }

    @Test
    public void wifiDetailShowsOnePagePerSsidAndFollowsThePeriod() throws Exception {
        WifiDetailActivity activity = start(WifiDetailActivity.class,
                new Intent(context, WifiDetailActivity.class).putExtra("extra_key_period_type", 0));
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Waits for both pages and also for the first page's views, which exist only after the
        // page is created.
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2
                && activity.findViewById(R.id.ssid_name) != null);
        // The first page is "home" (SSIDs in name order) with its 4 MiB of Wi-Fi traffic today.
        assertEquals("home", text(activity, R.id.ssid_name));
        assertEquals("4.0", text(activity, R.id.total_value));

        selectPeriod(activity, 1);
        // Yesterday only home has Wi-Fi rows; the rows with a null SSID make no page.
        await(() -> pager.getAdapter().getCount() == 1);
    }
}
