/*
 * Exercises the floating traffic-rate overlay under Robolectric: the window placed from saved
 * position fractions, the notification's move action, and the sampler turning counter changes into
 * per-second rates. It also covers the position screen's drag, OK and Cancel flow, the sampler's
 * restart alarm, the overlay-permission check and the orientation preference answered by
 * broadcast. setUp grants overlay permission and records terms agreement before each test, and
 * tearDown destroys any overlay a test built. Helpers consume queued service starts one at a time,
 * so tests must read them in the order the code under test issued them.
 */
package com.synodor.app.trafficmonitor.baudrate.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.TrafficStats;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import org.robolectric.RuntimeEnvironment;

import com.synodor.app.trafficmonitor.App;
import com.synodor.app.trafficmonitor.R;
import com.synodor.app.trafficmonitor.baudrate.ChangePositionTrafficRateActivity;
import com.synodor.app.trafficmonitor.baudrate.OverlayService;
import com.synodor.app.trafficmonitor.baudrate.TrafficMonitoringService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowTrafficStats;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import util.PrefsProvider;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TrafficRateOverlayTest.ShadowInterfaceTrafficStats.class)
public class TrafficRateOverlayTest {

    /** Per-interface counters (TrafficStats.getRxBytes(iface)), which Robolectric leaves to the system: no VPN here. */
    @Implements(TrafficStats.class)
    public static class ShadowInterfaceTrafficStats extends ShadowTrafficStats {
        @Implementation
        protected static long getRxBytes(String iface) {
            // Zero for every interface, so these reads never change between samples and the rate
            // test's expected values come from the total counters alone.
            return 0;
        }

        @Implementation
        protected static long getTxBytes(String iface) {
            return 0;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<OverlayService> overlay;

    @Before
    public void setUp() {
        // Overlay permission is granted for every test; the permission test revokes it again to
        // reach the settings redirect.
        ShadowSettings.setCanDrawOverlays(true);
        PrefsProvider.setTermsAgreed(app);
    }

    @After
    public void tearDown() {
        // overlay is set only by startOverlay and the preference test, so other tests have nothing
        // to destroy.
        if (overlay != null) {
            overlay.destroy();
        }
    }

    private List<View> windows() {
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        // The window manager's shadow keeps every view added as a window, which is how the tests
        // find the overlay's rate view and read its layout params.
        return ((ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(wm)).getViews();
    }

    /** Starts the overlay as ServiceStarter/OverlayService.start do and returns its window. */
    private BaseBaudRateView startOverlay() {
        // Takes the oldest queued service start, so it must run right after the overlay was
        // started; any earlier unconsumed start would be returned instead and fail the class-name
        // check.
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(OverlayService.class.getName(), started.getComponent().getClassName());
        // create and then startCommand with start id 1 mimic the system delivering the start
        // intent; App.trafficRateView must be set by the time that returns.
        overlay = Robolectric.buildService(OverlayService.class, started).create().startCommand(0, 1);
        assertNotNull(App.trafficRateView);
        // Returns the first window that is a BaseBaudRateView; other added windows are skipped.
        for (View v : windows()) {
            if (v instanceof BaseBaudRateView) {
                return (BaseBaudRateView) v;
            }
        }
        throw new AssertionError("no rate view added");
    }

    private static int maxX(View v) {
        // Largest x the window can take: screen width minus window width. Saved positions are
        // fractions of this range, so 0.5 on a 480 px screen with a 100 px wide view gives (480 -
        // 100) * 0.5 = 190.
        return v.getResources().getDisplayMetrics().widthPixels - v.getLayoutParams().width;
    }

    private static int maxY(View v) {
        // Same for y with heights, e.g. (800 - 50) * 0.25 = 187.5, which the int cast in the
        // assertion truncates to 187.
        return v.getResources().getDisplayMetrics().heightPixels - v.getLayoutParams().height;
    }

    @Test
    public void overlayShowsAtSavedPositionAndRatesFollowCounters() throws Exception {
        // Halfway across and a quarter of the way down the free range, with -2 stored for the
        // notification y value; commit writes synchronously before the overlay reads them.
        PrefsProvider.getPreferences(app).edit()
                .putFloat("key_baud_rate_position_x_percent", 0.5f)
                .putFloat("key_baud_rate_position_y_percent", 0.25f)
                .putInt("key_baud_rate_position_y_in_notification", -2).commit();
        // start only queues a start intent; startOverlay then builds the service from it.
        OverlayService.start(app);
        BaseBaudRateView view = startOverlay();
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) view.getLayoutParams();
        // Exact equality, so the position must be truncated toward zero just as the cast here
        // does.
        assertEquals((int) (maxX(view) * 0.5f), lp.x);
        assertEquals((int) (maxY(view) * 0.25f), lp.y);
        // No orientation preference is stored in this test, and the horizontal view is expected.
        assertTrue(view instanceof BaudRateHorizontalView);

        // the foreground notification's "move" opens the position screen
        android.app.Notification n = shadowOf(overlay.get()).getLastForegroundNotification();
        // RemoteViews.apply inflates the notification layout into real views, so its move action
        // can be clicked and the activity it starts can be checked.
        View content = n.contentView.apply(app, new android.widget.FrameLayout(app));
        content.findViewById(R.id.move_action_view).performClick();
        assertEquals(ChangePositionTrafficRateActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The first sample sees 10,000 bytes down and 3,000 up; the totals are then raised by
        // 5,120 and 2,048.
        ShadowTrafficStats.setTotalRxBytes(10_000);
        ShadowTrafficStats.setTotalTxBytes(3_000);
        // The next queued service start must be the rate sampler, queued after the overlay's own.
        Intent monitor = shadowOf(app).getNextStartedService();
        assertEquals(TrafficMonitoringService.class.getName(), monitor.getComponent().getClassName());
        ServiceController<TrafficMonitoringService> sampler =
                Robolectric.buildService(TrafficMonitoringService.class, monitor).create().startCommand(0, 1);
        try {
            // Real sleeps let the sampler take its first reading and then a second one about a
            // second later; each idle of the main looper delivers posted updates to the view.
            Thread.sleep(300);
            ShadowLooper.idleMainLooper();
            ShadowTrafficStats.setTotalRxBytes(10_000 + 5_120);
            ShadowTrafficStats.setTotalTxBytes(3_000 + 2_048);
            Thread.sleep(1000);
            ShadowLooper.idleMainLooper();
            // 5,120 bytes over one second is 5,120 B/s, shown as 5.0 KB/s because 5,120 / 1,024 =
            // 5.
            assertEquals(5_120, view.downBaudRate);
            assertEquals(2_048, view.upBaudRate);
            assertEquals("5.0 KB/s", view.downBaudRateText);
        } finally {
            // The intent the other tests name stop (service_action 2) is delivered before destroy,
            // so the sampler stops even when an assertion above failed.
            sampler.withIntent(new Intent(app, TrafficMonitoringService.class).putExtra("service_action", 2))
                    .startCommand(0, 2).destroy();
        }
    }

    /**
     * Simulates a finger drag: down at (100, 100), then one move and an up at the offset point,
     * with event times 0, 10 and 20 ms.
     */
    private void drag(View touchArea, float dx, float dy) {
        touchArea.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        touchArea.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100 + dx, 100 + dy, 0));
        touchArea.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100 + dx, 100 + dy, 0));
    }

    @Test
    public void positionScreenOkSavesAndRestartsOverlayCancelKeeps() {
        ActivityController<ChangePositionTrafficRateActivity> screen =
                Robolectric.buildActivity(ChangePositionTrafficRateActivity.class).setup();
        ChangePositionTrafficRateActivity activity = screen.get();
        // The assertions below only bound the stored fractions, since their exact values depend on
        // where the view starts and on the screen size.
        drag(activity.findViewById(R.id.touch_area), -50, 200);
        activity.findViewById(R.id.ok_button_bottom).performClick();
        assertTrue(activity.isFinishing());
        float x = PrefsProvider.getPreferences(app).getFloat("key_baud_rate_position_x_percent", -1);
        float y = PrefsProvider.getPreferences(app).getFloat("key_baud_rate_position_y_percent", -1);
        assertTrue(x > 0.5f && x < 1f);
        assertTrue(y > 0.2f && y < 0.9f);
        // OK also writes -2 for the notification y value.
        assertEquals(-2, PrefsProvider.getPreferences(app).getInt("key_baud_rate_position_y_in_notification", 0));
        screen.pause().stop().destroy();

        // the restarted overlay stands where the screen put it
        assertEquals(OverlayService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        BaseBaudRateView view = startOverlay();
        // Consumes the sampler's start so the queue is empty for the Cancel check at the end.
        shadowOf(app).getNextStartedService(); // the rate sampler
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) view.getLayoutParams();
        // The restarted window must sit at the saved fractions within 1 px, since the fractions
        // pass through float storage into int positions.
        assertEquals(maxX(view) * x, lp.x, 1);
        assertEquals(maxY(view) * y, lp.y, 1);

        // Cancel saves nothing and restarts nothing
        ShadowLooper.idleMainLooper();
        ActivityController<ChangePositionTrafficRateActivity> again =
                Robolectric.buildActivity(ChangePositionTrafficRateActivity.class).setup();
        drag(again.get().findViewById(R.id.touch_area), -100, 100);
        // Both Cancel buttons are clicked; the exact comparisons with zero tolerance check that
        // the stored fractions are untouched.
        again.get().findViewById(R.id.cancel_button_bottom).performClick();
        again.get().findViewById(R.id.cancel_button_top).performClick();
        assertTrue(again.get().isFinishing());
        assertEquals(x, PrefsProvider.getPreferences(app).getFloat("key_baud_rate_position_x_percent", -1), 0f);
        assertEquals(y, PrefsProvider.getPreferences(app).getFloat("key_baud_rate_position_y_percent", -1), 0f);
        // No OverlayService restart may be queued; the sampler's start was consumed earlier, so
        // the queue must be empty.
        assertEquals(null, shadowOf(app).getNextStartedService());
    }

    @Test
    public void aTapWithoutDragKeepsTheSavedPosition() {
        PrefsProvider.getPreferences(app).edit()
                .putFloat("key_baud_rate_position_x_percent", 0.5f)
                .putFloat("key_baud_rate_position_y_percent", 0.25f).commit();
        ChangePositionTrafficRateActivity activity =
                Robolectric.buildActivity(ChangePositionTrafficRateActivity.class).setup().get();
        View touchArea = activity.findViewById(R.id.touch_area);
        // Down and up at the same point with no move in between: OK must then keep the saved 0.5
        // and 0.25 within 0.01.
        touchArea.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        touchArea.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 100, 0));
        activity.findViewById(R.id.ok_button_bottom).performClick();
        // Runs the task that re-arms ButterKnife's click debouncer, so later clicks are not dropped.
        ShadowLooper.idleMainLooper();
        assertEquals(0.5f, PrefsProvider.getPreferences(app).getFloat("key_baud_rate_position_x_percent", -1), 0.01f);
        assertEquals(0.25f, PrefsProvider.getPreferences(app).getFloat("key_baud_rate_position_y_percent", -1), 0.01f);
    }

    private boolean samplerAlarmSet() {
        // Scans every scheduled alarm for a PendingIntent whose saved intent targets
        // TrafficMonitoringService; alarms without a PendingIntent are skipped.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            if (alarm.operation != null && TrafficMonitoringService.class.getName().equals(
                    shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theSamplerKeepsItsRestartAlarmOnlyWhileStarted() {
        Intent stop = new Intent(app, TrafficMonitoringService.class).putExtra("service_action", 2);
        // Start, stop, start and stop with start ids 1 to 4: the alarm must exist after each plain
        // start and be gone after each stop, and the final stop plus destroy leave nothing
        // running.
        ServiceController<TrafficMonitoringService> sampler =
                Robolectric.buildService(TrafficMonitoringService.class).create().startCommand(0, 1);
        assertTrue(samplerAlarmSet());
        sampler.withIntent(stop).startCommand(0, 2);
        assertFalse(samplerAlarmSet());
        sampler.withIntent(new Intent(app, TrafficMonitoringService.class)).startCommand(0, 3);
        assertTrue(samplerAlarmSet());
        sampler.withIntent(stop).startCommand(0, 4).destroy();
    }

    @Test
    public void positionScreenAsksForOverlayPermissionFirst() {
        // With overlay permission revoked, the first activity start must be the system
        // overlay-permission settings.
        ShadowSettings.setCanDrawOverlays(false);
        ChangePositionTrafficRateActivity.start(app);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void preferenceRequestIsAnsweredToTheOverlay() {
        // Orientation "1" and the notification switch turned off are stored before the service is
        // created.
        PrefsProvider.getPreferences(app).edit()
                .putString("pref_key_transfer_rate_orientation", "1")
                .putBoolean("pref_key_switch_show_notification", false).commit();
        // The service is only created, without a start command; setPackage keeps the broadcast
        // within this app's receivers.
        overlay = Robolectric.buildService(OverlayService.class).create();
        // the request that OverlayService sends when it cannot read the settings itself
        app.sendBroadcast(new Intent("com.synodor.app.trafficmonitor.action.MONITORING_PREFERENCE_GET")
                .setPackage(app.getPackageName()));
        // Idling the main looper delivers the broadcast and runs whatever its receiver posts.
        ShadowLooper.idleMainLooper();
        assertNotNull(App.trafficRateView);
        boolean vertical = false;
        for (View v : windows()) {
            // Any added window that is a BaudRateVerticalView sets the flag.
            vertical |= v instanceof BaudRateVerticalView;
        }
        assertTrue(vertical);
    }
}
