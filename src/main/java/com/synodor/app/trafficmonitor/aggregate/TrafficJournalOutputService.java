/*
 * Writes the traffic journal through TrafficJournalWriter for each delivered intent and schedules
 * when that happens. Every run first re-arms a one-shot 23:59:00 alarm, then writes; if the intent
 * has with_aggregate set to true, a successful write is followed by starting
 * TrafficJournalAggregateService. scheduleRepeating registers an inexact repeating alarm,
 * cancelSchedule removes it, and requestWithAggregate is the only shown code that sets the extra,
 * so alarm-driven runs write without aggregating.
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

import com.synodor.app.trafficmonitor.util.AppPreferences;
import com.synodor.app.trafficmonitor.util.DbUtil;
import com.synodor.app.trafficmonitor.util.RoamingChecker;
import com.synodor.app.trafficmonitor.util.SyncPolicy;
import com.synodor.app.trafficmonitor.util.WifiChecker;

import java.util.Calendar;

public class TrafficJournalOutputService extends IntentService {
    private static final String TAG = TrafficJournalOutputService.class.getSimpleName();

    public TrafficJournalOutputService() {
        super(TAG);
    }

    public TrafficJournalOutputService(String name) {
        super(name);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        scheduleMidnightOutput(this);

        // A DbException from the write skips aggregateIfRequested, so no aggregation follows a
        // failed write; the exception is otherwise dropped.
        try {
            TrafficJournalWriter.write(this);
            aggregateIfRequested(intent);
        } catch (DbUtil.DbException e) {
            // do nothing
        }
    }

    private void aggregateIfRequested(Intent intent) {
        // A null intent counts as a request without aggregation.
        if (intent == null) return;

        boolean withAggregate = intent.getBooleanExtra("with_aggregate", false);
        if (withAggregate) {
            TrafficJournalAggregateService.start(this);
        }
    }

    /**
     * スケジュールを登録
     */
    private void scheduleMidnightOutput(Context context) {
        if (SyncPolicy.isWifiOnly() && !WifiChecker.check(context)) {
            return;
        }

        if (SyncPolicy.isRoamingBlocked() && !RoamingChecker.check()) {
            return;
        }

        // Today's 23:59:00, 10 seconds before TrafficJournalAggregateService's 23:59:10 alarm, so
        // output comes first. From that time on, the next day's 23:59:00 is used instead.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        Intent intent = new Intent(context, TrafficJournalOutputService.class);
        // The data URI makes this a different PendingIntent from the repeating one. The extra is
        // absent, so the 23:59:00 run only writes, and aggregation comes from the aggregate
        // service's own 23:59:10 alarm.
        intent.setData(Uri.parse("before_date_change_intent"));  // 繰り返し用とは別のPendingIntentにする

        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // setExact from KitKat on keeps the target exact, so it stays ahead of the aggregate alarm
        // 10 seconds later.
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
        Intent intent = new Intent(context, TrafficJournalOutputService.class);

        // 繰り返しアラーム（3分間隔）設定
        pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // INTERVAL_FIFTEEN_MINUTES is 900,000 ms, so dividing by 5 gives 180,000 ms; with inexact
        // repeating the system may shift each delivery, and the first one is due now.
        alarmManager.setInexactRepeating(
                AlarmManager.RTC,
                System.currentTimeMillis(),
                AlarmManager.INTERVAL_FIFTEEN_MINUTES / 5,
                pendingIntent);
    }

    /**
     * スケジュールを解除
     */
    public static void cancelSchedule(Context context) {
        Intent intent = new Intent(context, TrafficJournalOutputService.class);
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

    /**
     * TrafficJournalOutputServiceへの集約要求つきの処理要求を投げる
     */
    public static void requestWithAggregate(Context context) {
        Intent intent = new Intent(context, TrafficJournalOutputService.class);
        // startService queues this intent behind any already pending on the service's worker
        // thread.
        intent.putExtra("with_aggregate", true);
        context.startService(intent);
    }

}
