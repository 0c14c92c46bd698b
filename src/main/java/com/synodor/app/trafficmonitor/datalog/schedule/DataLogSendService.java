/*
 * Sends the data log at most once per calendar day, from an inexact daily alarm at 01:00 shifted
 * by a random offset that is chosen once and then stored. Each delivered intent checks the stored
 * last-send time, sends when a 10% random draw succeeds or SyncPolicy allows syncing, and then
 * stores the current time whether or not a send happened.
 */
package com.synodor.app.trafficmonitor.datalog.schedule;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteException;
import android.text.format.DateUtils;

import com.synodor.app.trafficmonitor.datalog.DataLogSender;
import com.synodor.app.trafficmonitor.util.AppPreferences;
import com.synodor.app.trafficmonitor.util.SyncPolicy;

import java.util.Calendar;

public class DataLogSendService extends IntentService {
    private static final String TAG = DataLogSendService.class.getSimpleName();

    public DataLogSendService(String name) {
        super(name);
    }

    public DataLogSendService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SharedPreferences prefs = AppPreferences.getDataLogPrefs(this);
        long lastSent = prefs.getLong("last_datalog_send_time", -1);

        // The default -1 is one millisecond before the epoch and is never today, so a first run
        // goes on.
        if (DateUtils.isToday(lastSent)) return;

        // 10%の確率または同期条件と合致する場合のみ送信
        if (randomFraction(this.getBaseContext()) < 0.1 || SyncPolicy.isSyncAllowed()) {
            // An SQLiteException from the send is ignored and the day is still marked done below,
            // so a failed or skipped send is not retried until the next day.
            try {
                DataLogSender.send(this);
            } catch (SQLiteException ignore) {}
        }

        // 本日分送信済み記録
        prefs.edit()
        .putLong("last_datalog_send_time", System.currentTimeMillis())
        .apply();
    }

    /**
     * 0.0以上1.0未満の乱数を返す。
     */
    private static float randomFraction(Context context) {
        // The context argument is unused; the value comes from Math.random.
        return (float) Math.random();
    }

    public static void scheduleDaily(Context context) {
        if (SyncPolicy.isLogDisabled()) return;

        if (!AppPreferences.isEnabled(context)) return;

        Intent intent = new Intent(context, DataLogSendService.class);
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 1);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // 01:00 today plus the offset; if that moment has already passed, AlarmManager delivers
        // the first alarm at once and then roughly daily.
        long triggerAtMillis = calendar.getTimeInMillis() + getWindowOffset(context);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setInexactRepeating(
                AlarmManager.RTC,
                triggerAtMillis,
                AlarmManager.INTERVAL_DAY,
                pendingIntent);
    }

    /**
     * 0〜4時間のウィンドウ幅をランダムに決めて取得(単位: ミリ秒)
     */
    private static long getWindowOffset(Context context) {
        long max = (long) 4 * 60 * 60 * 1000;
        long min = (long) 0 * 60 * 60 * 1000;

        SharedPreferences pref = AppPreferences.getDataLogPrefs(context);
        long offset = pref.getLong("window_time", -1);

        if (offset == -1) {
            // The draw falls in [0, 14,400,000) ms and is stored, so every reschedule reuses it;
            // for example, a draw of 0.5 gives 7,200,000 ms and moves the trigger to 03:00.
            offset = (long)(Math.random() * (max - min)) + min;
            pref.edit().putLong("window_time", offset).apply();
        }

        return offset;
    }

}
