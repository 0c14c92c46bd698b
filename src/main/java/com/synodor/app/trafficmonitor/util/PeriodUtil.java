package com.synodor.app.trafficmonitor.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

/** Period starts for the limit checks, in millis. */
public final class PeriodUtil {
    private PeriodUtil() {
    }

    public static long startOfDay() {
        return today().getTimeInMillis();
    }

    /** Today and the two days before it. */
    public static long startOfThreeDays() {
        Calendar calendar = today();
        calendar.add(Calendar.DAY_OF_MONTH, -2);
        return calendar.getTimeInMillis();
    }

    /** The week starts on the day "pref_key_start_of_week" names (0 Sunday ... 6 Saturday). */
    public static long startOfWeek(Context context) {
        SharedPreferences prefs = AppPreferences.getSettings(context);
        int firstDay = Integer.parseInt(prefs.getString("pref_key_start_of_week", "0")) + Calendar.SUNDAY;
        Calendar calendar = today();
        while (calendar.get(Calendar.DAY_OF_WEEK) != firstDay) {
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
        return calendar.getTimeInMillis();
    }

    /** The month starts the day after the closing date "pref_key_limit_closing_date" (0: the 1st). */
    public static long startOfMonth(Context context) {
        SharedPreferences prefs = AppPreferences.getSettings(context);
        int closingDate = Integer.parseInt(prefs.getString("pref_key_limit_closing_date", "0"));
        Calendar now = today();
        Calendar start = monthStart(now, closingDate);
        if (start.after(now)) {
            now.add(Calendar.MONTH, -1);
            start = monthStart(now, closingDate);
        }
        return start.getTimeInMillis();
    }

    private static Calendar monthStart(Calendar month, int closingDate) {
        Calendar calendar = (Calendar) month.clone();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int maxDate = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(closingDate, maxDate) + 1);
        return calendar;
    }

    private static Calendar today() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
