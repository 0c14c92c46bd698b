/*
 * Owns the floating traffic overlay held in the shared static App.trafficOverlay. Each start
 * command broadcasts a request for the monitoring preferences, and a PreferenceCallbackReceiver
 * registered in onCreate listens for the callback action. showOverlay replaces any current overlay
 * with a new one at the given position and mode. Configuration changes are forwarded to the
 * overlay, and onDestroy unregisters the receiver and dismisses the overlay.
 */
package com.synodor.app.trafficmonitor.overlay;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.bg;

import com.synodor.app.trafficmonitor.App;
import com.synodor.app.trafficmonitor.R;
import com.synodor.app.trafficmonitor.activity.ChangePositionTrafficRateActivity_;
import com.synodor.app.trafficmonitor.activity.MainActivity_;

public class OverlayService extends Service {
    private static final String TAG = OverlayService.class.getSimpleName();

    /**
     * Built with this service so it can reach it; it is registered in onCreate and unregistered in
     * onDestroy, so callbacks arrive only while the service exists.
     */
    private PreferenceCallbackReceiver trafficReceiver = new PreferenceCallbackReceiver(this);

    @SuppressLint("NewApi")
    private Notification buildNotification(int mode) {
        Notification notification;
        // Below API 16 a bare Notification is returned with no icon, text or tap action, and mode
        // is ignored.
        if (Build.VERSION.SDK_INT < 16) {
            notification = new Notification();
        } else {
            bg builder = new bg(this);
            builder.a(R.drawable.ic_stat_transparent);
            builder.a(((BitmapDrawable) getResources().getDrawable(R.drawable.ic_launcher)).getBitmap());

            // Mode 0 makes a tap open the screen for moving the rate display, and mode 1 opens the
            // main activity; any other mode sets neither a tap action nor any text.
            boolean displayDetail = mode == 0;
            boolean launchApp = mode == 1;

            if (displayDetail) {
                builder.a(PendingIntent.getActivity(this, 0, new Intent(this, ChangePositionTrafficRateActivity_.class), 0));
                builder.a(getString(R.string.notification_title_monitoring));
                builder.b(getString(R.string.notification_text_change_baud_rate_position));
            } else if (launchApp) {
                builder.a(PendingIntent.getActivity(this, 0, new Intent(this, MainActivity_.class), 0));
                builder.a(getString(R.string.notification_title_monitoring));
                builder.b(getString(R.string.notification_text_launch_app));
            }

            if (Build.VERSION_CODES.JELLY_BEAN <= Build.VERSION.SDK_INT) {
                builder.b(Notification.PRIORITY_MIN);
            }

            notification = builder.a();
        }
        return notification;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, OverlayService.class);
        context.startService(intent);
    }

    public static void stop(Context context) {
        Intent intent = new Intent(context, OverlayService.class);
        context.stopService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The overlay is null before the first showOverlay and after releaseOverlay, so the change
        // is forwarded only while one exists.
        if (App.trafficOverlay != null) {
            App.trafficOverlay.handleConfigurationChange();
        }
    }

    private void releaseOverlay() {
        if (App.trafficOverlay != null) {
            App.trafficOverlay.dismiss();
            // Cleared so every null check on App.trafficOverlay sees that no overlay is showing.
            App.trafficOverlay = null;
        }
    }

    final void showOverlay(int mode, float posX, float posY) {
        // An existing overlay is dismissed first, so the old one is not left on screen when it is
        // replaced.
        if (App.trafficOverlay != null) releaseOverlay();
        App.trafficOverlay = new TrafficOverlay(this, posX, posY);
        App.trafficOverlay.setMode(mode);
        App.trafficOverlay.show();
        // Both directions start at zero until TrafficMonitoringService reports a sample.
        App.trafficOverlay.setTrafficRate(0L, 0L);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter("com.synodor.app.trafficmonitor.action.MONITORING_PREFERENCE_GET_CALLBACK");
        registerReceiver(trafficReceiver, filter);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(trafficReceiver);
        releaseOverlay();
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start, including a restart of this START_STICKY service, asks for the preferences
        // again; the reply comes back through trafficReceiver.
        sendBroadcast(new Intent("com.synodor.app.trafficmonitor.action.MONITORING_PREFERENCE_GET"));
        return START_STICKY;
    }
}
