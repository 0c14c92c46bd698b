/*
 * Compares mobile traffic (received plus sent bytes) for today, a three-day window, the week and
 * the month with limits from LimitSettings, and posts a warning notification when usage passes a
 * limit. onHandleIntent runs the four checks in turn. Each check is gated by switches in the
 * settings preferences and by timestamps in the limit preferences. A check that posts also logs an
 * analytics event and stores the time under its key, which blocks a repeat until the next day, or
 * next month for month warnings. start runs this on the service worker thread; check runs it on
 * the caller's thread.
 */
package com.synodor.app.trafficmonitor.notification;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.core.app.NotificationCompat;

import com.synodor.app.trafficmonitor.R;
import com.synodor.app.trafficmonitor.activity.MainActivity;
import com.synodor.app.trafficmonitor.util.AnalyticsLogger;
import com.synodor.app.trafficmonitor.util.AppPreferences;
import com.synodor.app.trafficmonitor.util.DaoProvider;
import com.synodor.app.trafficmonitor.util.LimitSettings;
import com.synodor.app.trafficmonitor.util.PeriodUtil;

import java.util.Calendar;

import unnamed.NotificationChannels;
import x1.DataRecord;

public class TrafficLimitCheckService extends IntentService {
    private static final String TAG = TrafficLimitCheckService.class.getSimpleName();

    public TrafficLimitCheckService(String name) {
        super(name);
    }

    public TrafficLimitCheckService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The today check also runs when only the month limit is on, because checkTodayLimit can
        // derive a daily limit from it; the check is skipped once a today warning has been stored
        // after today's start.
        if (isTodayCheckEnabled() && (isMonthLimitEnabled() || isTodayLimitEnabled()) && !wasTodayNotifiedRecently()) {
            checkTodayLimit();
        }
        // Entered while at least one of the 80% and 90% warnings is still pending;
        // checkThreeDayLimit tests each threshold again, so a warning already sent is not
        // repeated. The week and month blocks below work the same way.
        if (isThreeDayCheckEnabled() && isThreeDayLimitEnabled() && (!wasThreeDay80Notified() || !wasThreeDay90Notified())) {
            checkThreeDayLimit();
        }
        if (isWeekCheckEnabled() && isWeekLimitEnabled() && (!wasWeek80Notified() || !wasWeek90Notified())) {
            checkWeekLimit();
        }
        if (isMonthCheckEnabled() && isMonthLimitEnabled() && (!wasMonth80Notified() || !wasMonth90Notified())) {
            checkMonthLimit();
        }
    }

    /**
     * 閾値通知確認に関する設定ファイルを取得
     *
     * @return SharedPreferences
     */
    private SharedPreferences getLimitPreferences() {
        // Holds the notification timestamps that the was... methods read and the check methods
        // write; the on/off switches live in getSettingsPreferences.
        return AppPreferences.getLimitPrefs(this);
    }

    /**
     * 各種設定ファイルを取得
     *
     * @return SharedPreferences
     */
    private SharedPreferences getSettingsPreferences() {
        return AppPreferences.getSettings(this);
    }

    /**
     * 閾値の本日分についての通知機能がONかどうか
     */
    private boolean isTodayCheckEnabled() {
        SharedPreferences prefs = getSettingsPreferences();
        if (prefs != null) {
            // Defaults differ by period: the today and week switches default to off, the three-day
            // and month switches to on.
            return prefs.getBoolean("pref_key_today_limit_notification_check", false);
        }
        return false;
    }

    /**
     * 閾値の3日分についての通知機能がONかどうか
     */
    private boolean isThreeDayCheckEnabled() {
        SharedPreferences prefs = getSettingsPreferences();
        if (prefs != null) {
            return prefs.getBoolean("pref_key_3days_limit_notification_check", true);
        }
        return false;
    }

    /**
     * 閾値の1週分についての通知機能がONかどうか
     */
    private boolean isWeekCheckEnabled() {
        SharedPreferences prefs = getSettingsPreferences();
        if (prefs != null) {
            return prefs.getBoolean("pref_key_week_limit_notification_check", false);
        }
        return false;
    }

    /**
     * 閾値の1ヶ月分についての通知機能がONかどうか
     */
    private boolean isMonthCheckEnabled() {
        SharedPreferences prefs = getSettingsPreferences();
        if (prefs != null) {
            return prefs.getBoolean("pref_key_month_limit_notification_check", true);
        }
        return false;
    }

    /**
     * True when a today warning was stored after the start of the current day; the -1 default is
     * never later, so with nothing stored this is false.
     */
    private boolean wasTodayNotifiedRecently() {
        SharedPreferences prefs = getLimitPreferences();
        if (prefs != null) {
            long lastNotification = prefs.getLong("last_today_limit_notification_time", -1);
            if (PeriodUtil.startOfDay() < lastNotification) {
                return true;
            }
        }

        return false;
    }

    /**
     * 本日分についての閾値がONかどうか
     */
    private boolean isTodayLimitEnabled() {
        SharedPreferences prefs = getSettingsPreferences();
        if (prefs != null) {
            return prefs.getBoolean("pref_key_checkbox_traffic_limit_day", false);
        }
        return false;
    }

    /**
     * 3日分についての閾値がONかどうか
     */
    private boolean isThreeDayLimitEnabled() {
        SharedPreferences prefs = getSettingsPreferences();
        if (prefs != null) {
            return prefs.getBoolean("pref_key_checkbox_traffic_limit_3days", false);
        }
        return false;
    }

    /**
     * 1週分についての閾値がONかどうか
     */
    private boolean isWeekLimitEnabled() {
        SharedPreferences prefs = getSettingsPreferences();
        if (prefs != null) {
            return prefs.getBoolean("pref_key_checkbox_traffic_limit_week", false);
        }
        return false;
    }

    /**
     * 1ヶ月分についての閾値がONかどうか
     */
    private boolean isMonthLimitEnabled() {
        SharedPreferences prefs = getSettingsPreferences();
        if (prefs != null) {
            // Defaults to on, unlike the other three limit switches.
            return prefs.getBoolean("pref_key_checkbox_traffic_limit_month", true);
        }
        return false;
    }


    /**
     * 通知済みフラグ
     */

    private boolean wasThreeDay80Notified() {
        SharedPreferences prefs = getLimitPreferences();
        if (prefs != null) {
            long lastThreeDayNotified80 = prefs.getLong("last_notification_time_3_days_80", -1);
            // Three-day and week markers are compared with the start of the current day, not of
            // their period, so after midnight each 80% or 90% warning can be posted again while
            // usage stays over the threshold.
            return PeriodUtil.startOfDay() < lastThreeDayNotified80;
        }

        return false;
    }

    private boolean wasThreeDay90Notified() {
        SharedPreferences prefs = getLimitPreferences();
        if (prefs != null) {
            long lastThreeDayNotified90 = prefs.getLong("last_notification_time_3_days_90", -1);
            return PeriodUtil.startOfDay() < lastThreeDayNotified90;
        }

        return false;
    }

    private boolean wasWeek80Notified() {
        SharedPreferences prefs = getLimitPreferences();
        if (prefs != null) {
            long lastWeekNotified80 = prefs.getLong("last_notification_time_this_week_80", -1);
            return PeriodUtil.startOfDay() < lastWeekNotified80;
        }

        return false;
    }

    private boolean wasWeek90Notified() {
        SharedPreferences prefs = getLimitPreferences();
        if (prefs != null) {
            long lastWeekNotified90 = prefs.getLong("last_notification_time_this_week_90", -1);
            return PeriodUtil.startOfDay() < lastWeekNotified90;
        }

        return false;
    }

    private boolean wasMonth80Notified() {
        SharedPreferences prefs = getLimitPreferences();
        if (prefs != null) {
            long lastMonthNotified80 = prefs.getLong("last_notification_time_this_month_80", -1);
            // Month markers clear only when PeriodUtil.startOfMonth moves past them, at the next
            // month start.
            return PeriodUtil.startOfMonth(this) < lastMonthNotified80;
        }

        return false;
    }

    private boolean wasMonth90Notified() {
        SharedPreferences prefs = getLimitPreferences();
        if (prefs != null) {
            long lastMonthNotified90 = prefs.getLong("last_notification_time_this_month_90", -1);
            return PeriodUtil.startOfMonth(this) < lastMonthNotified90;
        }

        return false;
    }


    /**
     * 流量の確認
     */

    private long sumTrafficBetween(long start, long until) {
        long total = 0;
        // Sums received plus sent mobile bytes. An empty range gives 0.
        for (DataRecord trafficRecord : DaoProvider.getTrafficRecords(this, start, until, null, null)) {
            total += trafficRecord.getMobileRxBytes() + trafficRecord.getMobileTxBytes();
        }
        return total;
    }

    private void checkTodayLimit() {
        long todayStart = PeriodUtil.startOfDay();
        long todayEnd = System.currentTimeMillis();

        long trafficTotal = sumTrafficBetween(todayStart, todayEnd);

        SharedPreferences prefs = getSettingsPreferences();
        if (prefs == null) return;

        // Later assignments override earlier ones, so the enabled switch lowest in this list wins:
        // today's own limit, then a third of the three-day limit, then a seventh of the week
        // limit, then the month share. The 99999 × 1024 × 1024 = 104,856,551,424 fallback applies
        // only if none of these switches is on.
        long dailyLimit = 99999L * 1024L * 1024L;
        if (isMonthLimitEnabled()) {
            // Divides by the days in the current month; for example, 3,000,000,000 gives
            // 100,000,000 per day in a 30-day month and 96,774,193 in a 31-day month after integer
            // division.
            dailyLimit = LimitSettings.getLimit(this, 5) / Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);

            // Calculation method "1" takes getLimit(this, 0) in place of the month share; any
            // other number keeps the share, and the switches below can still override either one.
            int todayLimitCalcType = Integer.valueOf(prefs.getString("pref_key_today_limit_calc_method", "0"));
            if (todayLimitCalcType == 1) {
                dailyLimit = LimitSettings.getLimit(this, 0);
            }
        }
        if (isWeekLimitEnabled()) {
            dailyLimit = LimitSettings.getLimit(this, 4) / 7;
        }
        if (isThreeDayLimitEnabled()) {
            dailyLimit = LimitSettings.getLimit(this, 2) / 3;
        }
        if (isTodayLimitEnabled()) {
            dailyLimit = LimitSettings.getLimit(this, 0);
        }

        // Only usage strictly above the limit warns; the title shows whole MiB, for example
        // 157,286,400 bytes / 1024 / 1024 = 150.
        if (dailyLimit < trafficTotal) {
            showNotification(
                    getString(R.string.notification_title_limit_warning, trafficTotal / 1024 / 1024),
                    getString(R.string.notification_text_limit_warning_today)
            );

            // イベントを送信
            AnalyticsLogger.logEvent(this, "Notification", "over today limit");

            // 最終通知時間を保存
            SharedPreferences lastNotificationPreference = getLimitPreferences();
            if (lastNotificationPreference != null) {
                SharedPreferences.Editor editor = lastNotificationPreference.edit();
                editor.putLong("last_today_limit_notification_time", System.currentTimeMillis());
                // commit writes synchronously, so the timestamp is stored before this run returns
                // and the next wasTodayNotifiedRecently sees it.
                editor.commit();
            }
        }
    }

    private void checkThreeDayLimit() {
        // The window runs from PeriodUtil.startOfThreeDays up to the current time.
        long startTime = PeriodUtil.startOfThreeDays();
        long endTime = System.currentTimeMillis();

        long trafficTotal = sumTrafficBetween(startTime, endTime);

        SharedPreferences prefs = getSettingsPreferences();
        if (prefs == null) return;

        long threeDayLimit = LimitSettings.getLimit(this, 2);
        // The threshold is truncated to a long. A limit of 1,000,000,000 gives 800,000,000 here
        // and 900,000,000 below, so a total of 850,000,000 posts only the 80% warning. A total
        // above both posts both in one run, and because showNotification reuses id 1, the 90%
        // warning replaces the 80% one.
        if (((long) (threeDayLimit * 0.8)) < trafficTotal && !wasThreeDay80Notified()) {
            showNotification(
                    getString(R.string.notification_title_limit_warning, trafficTotal / 1024 / 1024),
                    getString(R.string.notification_text_limit_warning_3day_80)
            );

            // イベントを送信
            AnalyticsLogger.logEvent(this, "Notification", "over 3days limit 80%");

            // 最終通知時間を保存
            SharedPreferences lastNotificationPreference = getLimitPreferences();
            if (lastNotificationPreference != null) {
                SharedPreferences.Editor editor = lastNotificationPreference.edit();
                editor.putLong("last_notification_time_3_days_80", System.currentTimeMillis());
                editor.commit();
            }
        }
        if (((long) (threeDayLimit * 0.9)) < trafficTotal && !wasThreeDay90Notified()) {
            showNotification(
                    getString(R.string.notification_title_limit_warning, trafficTotal / 1024 / 1024),
                    getString(R.string.notification_text_limit_warning_3day_90)
            );

            // イベントを送信
            AnalyticsLogger.logEvent(this, "Notification", "over 3days limit 90%");

            // 最終通知時間を保存
            SharedPreferences lastNotificationPreference = getLimitPreferences();
            if (lastNotificationPreference != null) {
                SharedPreferences.Editor editor = lastNotificationPreference.edit();
                editor.putLong("last_notification_time_3_days_90", System.currentTimeMillis());
                editor.commit();
            }
        }
    }

    private void checkWeekLimit() {
        long startTime = PeriodUtil.startOfWeek(this);
        long endTime = System.currentTimeMillis();

        long trafficTotal = sumTrafficBetween(startTime, endTime);

        SharedPreferences prefs = getSettingsPreferences();
        if (prefs == null) return;

        long weekLimit = LimitSettings.getLimit(this, 4);
        // Same two-threshold logic as the three-day check, over the window that starts at
        // PeriodUtil.startOfWeek.
        if (((long) (weekLimit * 0.8)) < trafficTotal && !wasWeek80Notified()) {
            showNotification(
                    getString(R.string.notification_title_limit_warning, trafficTotal / 1024 / 1024),
                    getString(R.string.notification_text_limit_warning_week_80)
            );

            // イベントを送信
            AnalyticsLogger.logEvent(this, "Notification", "over week limit 80%");

            // 最終通知時間を保存
            SharedPreferences lastNotificationPreference = getLimitPreferences();
            if (lastNotificationPreference != null) {
                SharedPreferences.Editor editor = lastNotificationPreference.edit();
                editor.putLong("last_notification_time_this_week_80", System.currentTimeMillis());
                editor.commit();
            }
        }
        if (((long) (weekLimit * 0.9)) < trafficTotal && !wasWeek90Notified()) {
            showNotification(
                    getString(R.string.notification_title_limit_warning, trafficTotal / 1024 / 1024),
                    getString(R.string.notification_text_limit_warning_week_90)
            );

            // イベントを送信
            AnalyticsLogger.logEvent(this, "Notification", "over week limit 90%");

            // 最終通知時間を保存
            SharedPreferences lastNotificationPreference = getLimitPreferences();
            if (lastNotificationPreference != null) {
                SharedPreferences.Editor editor = lastNotificationPreference.edit();
                editor.putLong("last_notification_time_this_week_90", System.currentTimeMillis());
                editor.commit();
            }
        }
    }

    private void checkMonthLimit() {
        long startTime = PeriodUtil.startOfMonth(this);
        long endTime = System.currentTimeMillis();

        long trafficTotal = sumTrafficBetween(startTime, endTime);

        SharedPreferences prefs = getSettingsPreferences();
        if (prefs == null) return;

        long monthLimit = LimitSettings.getLimit(this, 5);
        // Same two thresholds against the month limit, with markers that clear only at the next
        // month start.
        if (((long) (monthLimit * 0.8)) < trafficTotal && !wasMonth80Notified()) {
            showNotification(
                    getString(R.string.notification_title_limit_warning, trafficTotal / 1024 / 1024),
                    getString(R.string.notification_text_limit_warning_month_80)
            );

            // イベントを送信
            AnalyticsLogger.logEvent(this, "Notification", "over month limit 80%");

            // 最終通知時間を保存
            SharedPreferences lastNotificationPreference = getLimitPreferences();
            if (lastNotificationPreference != null) {
                SharedPreferences.Editor editor = lastNotificationPreference.edit();
                editor.putLong("last_notification_time_this_month_80", System.currentTimeMillis());
                editor.commit();
            }
        }
        if (((long) (monthLimit * 0.9)) < trafficTotal && !wasMonth90Notified()) {
            showNotification(
                    getString(R.string.notification_title_limit_warning, trafficTotal / 1024 / 1024),
                    getString(R.string.notification_text_limit_warning_month_90)
            );

            // イベントを送信
            AnalyticsLogger.logEvent(this, "Notification", "over month limit 90%");

            // 最終通知時間を保存
            SharedPreferences lastNotificationPreference = getLimitPreferences();
            if (lastNotificationPreference != null) {
                SharedPreferences.Editor editor = lastNotificationPreference.edit();
                editor.putLong("last_notification_time_this_month_90", System.currentTimeMillis());
                editor.commit();
            }
        }
    }

    private void showNotification(String title, String text) {
        // Tapping the notification opens MainActivity, and auto-cancel removes the notification on
        // that tap.
        PendingIntent contentIntent = PendingIntent.getActivity(
                this,
                0,
                new Intent(this, MainActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Called for every notification, before the builder is given the
        // NotificationChannels.TRAFFIC_INFO channel id.
        NotificationChannels.createChannels(this);
        NotificationCompat.Builder builder;
        builder = new NotificationCompat.Builder(this, NotificationChannels.TRAFFIC_INFO);
        builder.setSmallIcon(R.drawable.ic_stat_warning);
        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setAutoCancel(true);
        builder.setTicker(text);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentIntent(contentIntent);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);

        Notification notification = builder.build();

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 1 makes each warning replace any earlier notification posted with id 1
        // instead of stacking.
        manager.notify(1, notification);
    }

    /**
     * Runs the check on the caller's thread (TrafficLimitCheckWorker).
     */
    public static void check(Context context) {
        // The system never starts this instance, so the caller's context is attached first;
        // without it, the preference, string and system-service lookups in onHandleIntent would
        // fail. Passing a null intent is harmless because onHandleIntent never reads it.
        TrafficLimitCheckService service = new TrafficLimitCheckService();
        service.attachBaseContext(context);
        service.onHandleIntent(null);
    }

    /**
     * 通知閾値チェックサービスを開始
     */
    public static void start(final Context context) {
        Intent trafficLimitCheckServiceIntent = new Intent(context, TrafficLimitCheckService.class);
        // The checks run later on the service's worker thread, one at a time with any other queued
        // intents.
        context.startService(trafficLimitCheckServiceIntent);
    }
}
