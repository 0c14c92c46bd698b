/*
 * Tests home-screen widgets through ShadowAppWidgetManager. record inserts a one-minute DataRecord
 * an hour into today's range, and configure plays the host's configuration step for a given widget
 * id. The first test configures a mobile MB widget and a Wi-Fi GB widget over 300 MiB of mobile
 * and 100 MiB of Wi-Fi traffic. It then checks their values and the redraw that the refresh action
 * causes. The second test shows the settings tap opening the premium screen until the widget
 * ticket is stored. Only then does the tap open the config screen with the widget id. The third
 * test cancels configuration when no id is given.
 */
package com.synodor.app.trafficmonitor.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.synodor.app.trafficmonitor.R;
import com.synodor.app.trafficmonitor.billing.PremiumUserOptionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import util.PeriodUtils;
import util.PrefsProvider;
import x1.DataRecord;
import x1.DatabaseProvider;

@RunWith(RobolectricTestRunner.class)
public class TrafficMonitorWidgetTest {

    /**
     * Bytes per MiB, so amounts below read as 300 * MIB for 300 MiB.
     */
    private static final long MIB = 1024L * 1024L;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the app's widget manager, used to create widgets, read their views and reach their
     * providers.
     */
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    /** One recorded interval of today: mobile and Wi-Fi bytes. */
    private void record(long mobile, long wifi) {
        // Period index 0's start plus one hour, so each record falls inside today.
        long start = PeriodUtils.getPeriodRange(app, 0)[0] + 3_600_000L;
        DataRecord r = new DataRecord();
        r.setStartTime(start);
        r.setEndTime(start + 60_000L);
        // Only the total and the mobile share are set; the Wi-Fi widget's expected 100 MiB comes
        // from the total minus mobile.
        r.setRxBytes(mobile + wifi);
        r.setMobileRxBytes(mobile);
        DatabaseProvider.INSTANCE.get(app).dataRecordDao().insert(Collections.singletonList(r));
    }

    /** The host's configure step: the configure screen with the new widget's id, then Save. */
    private Activity configure(int appWidgetId, String network, boolean gb) {
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        ActivityController<TrafficMonitorWidgetConfigActivity> c =
                Robolectric.buildActivity(TrafficMonitorWidgetConfigActivity.class, intent).setup();
        Activity a = c.get();
        ((Spinner) a.findViewById(R.id.period_spinner)).setSelection(0);
        Spinner networks = a.findViewById(R.id.network_spinner);
        // Spinner position 1 selects Wi-Fi; any other network string leaves position 0.
        networks.setSelection("WIFI".equals(network) ? 1 : 0);
        ((CheckBox) a.findViewById(R.id.unit_check_box)).setChecked(gb);
        a.findViewById(R.id.save_button).performClick();
        // Save must finish with RESULT_OK and return the same widget id in the result intent.
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(appWidgetId, shadowOf(a).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        return a;
    }

    private String text(int appWidgetId, int id) {
        // Reads a TextView's text from the widget's currently applied view.
        return ((TextView) widgets.getViewFor(appWidgetId).findViewById(id)).getText().toString();
    }

    @Test
    public void configuredWidgetsShowTheirOwnRecordedTrafficAndRefresh() {
        record(300 * MIB, 100 * MIB);
        int mobileWidget = widgets.createWidget(TrafficMonitor4x1WidgetProvider.class, R.layout.widget_4x1);
        configure(mobileWidget, "MOBILE", false);
        int wifiWidget = widgets.createWidget(TrafficMonitor2x1WidgetProvider.class, R.layout.widget_2x1);
        configure(wifiWidget, "WIFI", true);

        // 300 MiB shown with one decimal in MB gives "300.0".
        assertEquals("300.0", text(mobileWidget, R.id.current_value));
        assertEquals("MB", text(mobileWidget, R.id.unit_value));
        // 100 MiB in GB is 100/1024, about 0.0977, which shows as "0.10" with two decimals.
        assertEquals("0.10", text(wifiWidget, R.id.current_value));
        assertEquals("GB", text(wifiWidget, R.id.unit_value));
        assertTrue(text(wifiWidget, R.id.label).endsWith("Wi-Fi"));

        // new traffic is recorded; the refresh button's broadcast redraws the widget
        record(50 * MIB, 0);
        // The provider object registered for that widget; onReceive is called on it directly with
        // the refresh action.
        AppWidgetProvider provider = widgets.getAppWidgetProviderFor(mobileWidget);
        provider.onReceive(app, new Intent(TrafficMonitorWidgetProvider.ACTION_REFRESH)
                .setComponent(new ComponentName(app, TrafficMonitor4x1WidgetProvider.class)));
        // 300 MiB plus the new 50 MiB shows as "350.0" after the refresh.
        assertEquals("350.0", text(mobileWidget, R.id.current_value));
    }

    @Test
    public void settingsTapNeedsTheWidgetTicket() {
        int id = widgets.createWidget(TrafficMonitor3x1WidgetProvider.class, R.layout.widget_3x1);
        // The click runs the widget's settings action, and the started activity is then popped
        // from the queue.
        widgets.getViewFor(id).findViewById(R.id.touch_area_setting).performClick();
        ShadowLooper.idleMainLooper();
        // Without the ticket the tap leads to PremiumUserOptionActivity.
        assertEquals(PremiumUserOptionActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // commit, then the 3x1 widgets are rebuilt so their settings tap reflects the new ticket.
        PrefsProvider.getPreferences(app).edit().putBoolean(PrefsProvider.TICKET_WIDGET, true).commit();
        TrafficMonitor3x1WidgetProvider.Companion.updateAllWidgets(app);
        widgets.getViewFor(id).findViewById(R.id.touch_area_setting).performClick();
        ShadowLooper.idleMainLooper();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(TrafficMonitorWidgetConfigActivity.class.getName(), settings.getComponent().getClassName());
        // The config screen receives the widget id under the "app_widget_id" extra.
        assertEquals(id, settings.getIntExtra("app_widget_id", 0));
    }

    @Test
    public void configureWithoutWidgetIdCloses() {
        // Started without EXTRA_APPWIDGET_ID, the config screen finishes straight away with
        // RESULT_CANCELED.
        Activity a = Robolectric.buildActivity(TrafficMonitorWidgetConfigActivity.class).setup().get();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
    }
}
