/*
 * Runs one aggregation pass for each delivered intent and keeps two alarms feeding it. Each pass
 * re-arms a one-shot 23:59:10 alarm, saves TrafficJournalStore, starts TrafficLimitCheckService,
 * calls TrafficRecorder and NotificationRefresher, then broadcasts ACTION_RECORD_FINISH so
 * listeners know the pass ended. scheduleRepeating adds an inexact 15-minute alarm aimed at this
 * service, cancelSchedule removes that repeating alarm, and start queues a pass at once. A static
 * flag makes a pass return early while another is marked as running.
 */
package com.synodor.app.trafficmonitor.aggregate;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import com.synodor.app.trafficmonitor.notification.NotificationRefresher;
import com.synodor.app.trafficmonitor.notification.TrafficLimitCheckService;
import com.synodor.app.trafficmonitor.util.AppPreferences;
import com.synodor.app.trafficmonitor.util.RoamingChecker;
import com.synodor.app.trafficmonitor.util.SyncPolicy;
import com.synodor.app.trafficmonitor.util.WifiChecker;

import java.util.Calendar;

import record.TrafficRecorder;

public class TrafficJournalAggregateService extends IntentService {
    private static final String TAG = TrafficJournalAggregateService.class.getSimpleName();
    /**
     * Set for the span of onHandleIntent; being static, it is shared by every instance in the
     * process, and a run that finds it true returns without doing anything.
     */
    private static boolean handling = false;

    public TrafficJournalAggregateService() {
        super(TAG);
    }

    public TrafficJournalAggregateService(String name) {
        super(name);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (handling) return;
        handling = true;

        // Re-arming first keeps the daily chain going: when the 23:59:10 alarm runs this pass, the
        // time is already past 23:59:10, so the next alarm lands on the following day. Repeating
        // runs re-arm the same PendingIntent, which replaces the pending alarm rather than adding
        // one.
        scheduleMidnightAggregate(this);
        TrafficJournalStore.save(this);
        // startService only queues the limit check on that service's own worker thread, so it may
        // finish after this pass has broadcast.
        TrafficLimitCheckService.start(this);
        TrafficRecorder.record(this);
        NotificationRefresher.refresh(this);
        sendBroadcast(new Intent("com.synodor.app.trafficmonitor.action.ACTION_RECORD_FINISH"));

        handling = false;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, TrafficJournalAggregateService.class);
        context.startService(intent);
    }

    /**
     * スケジュールを登録
     */
    private void scheduleMidnightAggregate(Context context) {
        // Returning here leaves any earlier midnight alarm in place; unlike scheduleRepeating,
        // AppPreferences.isEnabled is not consulted.
        if (SyncPolicy.isWifiOnly() && !WifiChecker.check(context)) {
            return;
        }

        if (SyncPolicy.isRoamingBlocked() && !RoamingChecker.check()) {
            return;
        }

        // Today's 23:59:10, or tomorrow's once that time has passed, so the target never lies
        // in the past. It is 10 seconds after TrafficJournalOutputService's 23:59:00 alarm,
        // so the journal is written before this aggregation runs.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 10);
        calendar.set(Calendar.MILLISECOND, 0);
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        Intent intent = new Intent(context, TrafficJournalAggregateService.class);
        // PendingIntent matching compares the intent data, so this URI keeps the one-shot alarm
        // from replacing the repeating alarm that uses the same class and request code 0;
        // cancelSchedule's data-less intent likewise does not match it.
        intent.setData(Uri.parse("before_date_change_intent"));  // 繰り返し用とは別のPendingIntentにする

        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // From KitKat on, set() may be delivered late in a batch, so setExact holds the 23:59:10
        // target; RTC does not wake the device, so a sleeping device runs it on the next wake.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC, calendar.getTimeInMillis(), pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC, calendar.getTimeInMillis(), pendingIntent);
        }
    }

    /**
     * スケジュールを登録
     */
    public static void scheduleRepeating(Context context) {
        if (!AppPreferences.isEnabled(context)) {
            return;
        }

        if (SyncPolicy.isWifiOnly() && !WifiChecker.check(context)) {
            return;
        }

        if (SyncPolicy.isRoamingBlocked() && !RoamingChecker.check()) {
            return;
        }

        PendingIntent pendingIntent;
        Intent intent = new Intent(context, TrafficJournalAggregateService.class);

        // 繰り返しアラーム（15分間隔）設定
        pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The first trigger is now. This intent has no data, so it matches the one cancelSchedule
        // builds and a second call replaces the alarm instead of adding another.
        alarmManager.setInexactRepeating(
                AlarmManager.RTC,
                System.currentTimeMillis(),
                AlarmManager.INTERVAL_FIFTEEN_MINUTES,
                pendingIntent);
    }

    /**
     * スケジュールを解除
     */
    public static void cancelSchedule(Context context) {
        Intent intent = new Intent(context, TrafficJournalAggregateService.class);
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

}
