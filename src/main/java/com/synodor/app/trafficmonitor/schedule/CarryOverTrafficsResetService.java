/*
 * Clears the stored carry-over traffic value when a new billing period starts.
 * scheduleCarryOverReset works out the day after the configured closing date and sets a one-shot
 * alarm that starts this service. When the service runs, onHandleIntent removes the carry-over
 * key. Both sides use the preferences from PrefsProvider, so once the key is gone a later
 * scheduling call reads the default "0" and sets no alarm.
 */
package com.synodor.app.trafficmonitor.schedule;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Calendar;

import util.ApiLevel;
import util.PrefsProvider;

/**
 * 繰越通信量リセットをおこなうサービスクラス.<br>
 * スケジュールを作成する場合はscheduleCarryOverReset()メソッドを使用する.<br>
 * onHandleIntent()ではclearCarryOverTraffics(context)を呼び出し、
 * 設定の繰越通信量をリセットする.
 */

public class CarryOverTrafficsResetService extends IntentService {

    /**
     * サービスの名前
     */
    private static final String serviceName = "CarryOverTrafficsResetService";

    /**
     * コンストラクタ
     */
    public CarryOverTrafficsResetService() {
        super(serviceName);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // IntentService runs this on a worker thread, so the preference edit stays off the main
        // thread.
        clearCarryOverTraffics(this);
    }

    /**
     * 前回保存してある繰越通信量をクリアする<br>
     *
     * @param context context
     */
    private void clearCarryOverTraffics(Context context) {
        PrefsProvider.getPreferences(context).edit().remove("pref_key_carry_over_traffics").apply();
    }

    /**
     * 繰越通信量リセットスケジュールの作成を行う.<br>
     * 繰越通信量が設定されている場合のみ、リセットのスケジュールを作成する.<br>
     *
     * @param context context
     */
    @SuppressLint("MissingPermission")
    public static void scheduleCarryOverReset(Context context) {
        SharedPreferences prefs = PrefsProvider.getPreferences(context);

        // 繰越通信量が設定されていない場合はスケジュールの作成をしない
        if (prefs.getString("pref_key_carry_over_traffics", "0").equals("0")) {
            return;
        }

        Intent intent = new Intent(context, CarryOverTrafficsResetService.class);
        // Using the same intent and request code 0 gives back the same PendingIntent, so a new
        // alarm replaces any earlier one.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        int limitClosingDate = Integer.valueOf(prefs.getString("pref_key_limit_closing_date", "0"));

        // サービスの起動日を求める
        // 1. カレンダーを作成
        // 2. 作成したカレンダーから月最大日を取得
        // 3. 上限日が月最大日を超えている場合には上限日を月最大日とする
        // 4. 上限日の翌日を起動日とする
        Calendar calendarStart = Calendar.getInstance();
        int maxDate = calendarStart.getActualMaximum(Calendar.DATE);
        if (limitClosingDate > maxDate) {
            limitClosingDate = maxDate;
        }

        // Calendar is lenient: a closing date of 30 in a 30-day month sets day 31, which rolls
        // over to the 1st of next month at 00:00:30.
        calendarStart.set(Calendar.DAY_OF_MONTH, limitClosingDate + 1);
        calendarStart.set(Calendar.HOUR_OF_DAY, 0);
        calendarStart.set(Calendar.MINUTE, 0);
        calendarStart.set(Calendar.SECOND, 30);

        // If the start moment has already passed this month (for example, closing date 10 while
        // today is the 20th), the alarm moves to the 11th of next month.
        if (calendarStart.getTimeInMillis() < System.currentTimeMillis()) {
            calendarStart.add(Calendar.MONTH, 1);
        }

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(ALARM_SERVICE);
        if (alarmManager != null) {
            // Where exact alarms are restricted this falls back to an inexact alarm. On
            // Marshmallow and later the alarm may still fire during Doze, and from KitKat onward
            // exact timing needs setExact.
            if (ApiLevel.isExactAlarmRestricted()) {
                alarmManager.set(AlarmManager.RTC_WAKEUP, calendarStart.getTimeInMillis(), pendingIntent);
            } else if (ApiLevel.isMarshmallowOrLater()) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendarStart.getTimeInMillis(), pendingIntent);
            } else if (ApiLevel.isKitKatOrLater()) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendarStart.getTimeInMillis(), pendingIntent);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, calendarStart.getTimeInMillis(), pendingIntent);
            }
        }

    }

}
