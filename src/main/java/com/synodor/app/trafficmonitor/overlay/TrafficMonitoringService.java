/*
 * Samples device traffic counters about once a second and pushes the resulting byte counts to the
 * shared overlay. Each start command with the alarm action takes one sample in updateTraffic and
 * then asks AlarmManager to run it again a second later, so the service keeps re-arming itself.
 * The stop action sets the stopping flag, cancels the pending alarm and stops the service. All
 * sampling state is static, so it stays in place when the service is destroyed and recreated
 * between alarms.
 */
package com.synodor.app.trafficmonitor.overlay;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.TrafficStats;
import android.os.Build;
import android.os.IBinder;

import com.synodor.app.trafficmonitor.App;
import com.synodor.app.trafficmonitor.util.TrafficCounter;

public class TrafficMonitoringService extends Service {
    private static final String TAG = TrafficMonitoringService.class.getSimpleName();

    static final String SERVICE_ACTION_NAME = "service_action";
    static final int SERVICE_ACTION_ALARM = 1;
    static final int SERVICE_ACTION_STOP = 2;

    /**
     * Set by the stop action so scheduleAlarm stops re-arming; it is cleared by the next alarm run
     * and in onDestroy.
     */
    private static boolean stopping = false;
    /**
     * Counter values from the previous sample; -1 until the first sample is taken.
     */
    private static long lastRxBytes = -1;
    private static long lastTxBytes = -1;
    private static long lastMobileRxBytes = -1;
    private static long lastMobileTxBytes = -1;
    /**
     * -1 guarantees that the first updateTraffic call takes the stale branch and only records a
     * baseline.
     */
    private static long lastSampleTime = -1;
    /**
     * Last rates pushed to the overlay; -1 never equals a reported rate, which is zero or more, so
     * the first report always goes through.
     */
    private static long reportedRxRate = -1;
    private static long reportedTxRate = -1;
    private static long baselineRxBytes = -1;
    private static long baselineTxBytes = -1;
    /**
     * When 0, scheduleAlarm stops re-arming, so sampling ends after the current run.
     */
    static int alarmEnabled = 1;

    private BroadcastReceiver screenReceiver = new ScreenStateReceiver(this);

    private void updateTraffic() {
        long nowRxBytes = TrafficStats.getTotalRxBytes();
        long nowTxBytes = TrafficStats.getTotalTxBytes();
        long nowMobileRxBytes = TrafficCounter.getMobileRxBytes();
        long nowMobileTxBytes = TrafficCounter.getMobileTxBytes();

        // If more than 2000 ms have passed since the last sample, which is always true on the
        // first call, the counters are only rebased and zero is reported, so a long gap never
        // shows up as one huge burst.
        long timePass = lastSampleTime + 2000;
        long now = System.currentTimeMillis();
        if (timePass < now) {
            reportTraffic(0, 0);
            lastRxBytes = nowRxBytes;
            lastTxBytes = nowTxBytes;
            lastMobileRxBytes = nowMobileRxBytes;
            lastMobileTxBytes = nowMobileTxBytes;
            lastSampleTime = System.currentTimeMillis();
            return;
        }

        // Samples are about one second apart, so the byte delta serves as a per-second rate; for
        // example, total received going from 10000 to 15000 gives rxRate 5000.
        long rxRate = nowRxBytes - lastRxBytes;
        long txRate = nowTxBytes - lastTxBytes;
        lastRxBytes = nowRxBytes;
        lastTxBytes = nowTxBytes;
        lastSampleTime = System.currentTimeMillis();

        // From API 18 the deltas that TrafficCounter reports as mobile are subtracted: continuing
        // the example, mobile received going from 2000 to 3000 leaves rxRate 4000. Below 18 the
        // mobile baselines are never updated.
        if (18 <= android.os.Build.VERSION.SDK_INT) {
            long deltaMobileRx = nowMobileRxBytes - lastMobileRxBytes;
            long deltaMobileTx = nowMobileTxBytes - lastMobileTxBytes;
            rxRate -= deltaMobileRx;
            txRate -= deltaMobileTx;
            lastMobileRxBytes = nowMobileRxBytes;
            lastMobileTxBytes = nowMobileTxBytes;
        }

        // A negative delta, for example after a counter reset, is shown as zero; the baselines
        // have already moved, so the next sample measures from here.
        if (rxRate < 0 || txRate < 0) {
            reportTraffic(0, 0);
            return;
        }

        reportTraffic(rxRate, txRate);
    }

    private void reportTraffic(long rxRate, long txRate) {
        // Unchanged rates are not pushed again, so the overlay is updated only when a value
        // changes.
        boolean changed = reportedRxRate != rxRate || reportedTxRate != txRate;
        if (!changed) {
            return;
        }
        if (App.trafficOverlay != null) {
            App.trafficOverlay.setTrafficRate(rxRate, txRate);
        }
        // These are recorded even when no overlay exists, so a newly shown overlay receives rates
        // only once they differ from these.
        reportedRxRate = rxRate;
        reportedTxRate = txRate;
    }

    static void start(Context context) {
        Intent intent = new Intent(context, TrafficMonitoringService.class);
        intent.putExtra(SERVICE_ACTION_NAME, SERVICE_ACTION_ALARM);
        context.startService(intent);
    }

    final void scheduleAlarm() {
        if (alarmEnabled == 0 || stopping) {
            return;
        }
        long now = System.currentTimeMillis();
        Intent intent = new Intent(this, TrafficMonitoringService.class);
        intent.putExtra(SERVICE_ACTION_NAME, SERVICE_ACTION_ALARM);
        // Request code 0 and an equal intent make this the same PendingIntent that the stop action
        // cancels, and set replaces any earlier alarm for it, so at most one stays pending.
        PendingIntent pendingIntent = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // RTC alarms do not wake the device, so a sleeping device delays the next sample until it
        // wakes.
        alarmManager.set(AlarmManager.RTC, now + 1000, pendingIntent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (getApplicationContext() != null) {
            getApplicationContext().registerReceiver(screenReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
            getApplicationContext().registerReceiver(screenReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        }
    }

    @Override
    public void onDestroy() {
        if (getApplicationContext() != null) {
            getApplicationContext().unregisterReceiver(screenReceiver);
        }
        stopping = false;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int action = SERVICE_ACTION_ALARM;
        // A null intent defaults to the alarm action.
        if (intent != null) {
            action = intent.getIntExtra(SERVICE_ACTION_NAME, SERVICE_ACTION_ALARM);
        }

        switch (action) {
            case SERVICE_ACTION_ALARM:
                updateTraffic();
                scheduleAlarm();
                // An alarm that arrives after a stop takes one more sample without re-arming, then
                // clears the flag so a later start can loop again.
                stopping = false;
                break;
            case SERVICE_ACTION_STOP:
                stopping = true;
                Intent alarmIntent = new Intent(this, TrafficMonitoringService.class);
                alarmIntent.putExtra(SERVICE_ACTION_NAME, SERVICE_ACTION_ALARM);
                PendingIntent pendingIntent = PendingIntent.getService(this, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                alarmManager.cancel(pendingIntent);
                stopSelf();
                break;
            default:
                break;
        }

        // The system does not restart the service if it is killed; sampling resumes only through a
        // new start or a pending alarm.
        return START_NOT_STICKY;
    }
}
