package util

import android.content.Context
import java.util.Calendar

/**
 * The periods of the period spinner (R.array.period_spinner_entries):
 * 0 today, 1 yesterday, 2 last 3 days (today and the 2 days before), 3 the 3 days before those,
 * 4 this week (from "pref_key_start_of_week"), 5 this month, 6 last month (months close on
 * "pref_key_limit_closing_date", "0" = the end of the month).
 */
object PeriodUtils {

    /** The number of chart cells a period is split into. */
    @JvmStatic
    fun count(periodType: Int): Int = when (periodType) {
        0, 1 -> 24
        2, 3 -> 18
        4 -> 14
        else -> 30
    }

    /** [start, end) of the period, in epoch milliseconds; the end of a current period lies ahead. */
    @JvmStatic
    fun getPeriodRange(context: Context?, periodType: Int): LongArray {
        val today = startOfDay(Calendar.getInstance())
        return when (periodType) {
            1 -> range(today, -1, 1)
            2 -> range(today, -2, 3)
            3 -> range(today, -5, 3)
            4 -> range(weekStart(context, today), 0, 7)
            5 -> {
                val start = monthStart(context, today)
                longArrayOf(start.timeInMillis, nextMonth(context, start).timeInMillis)
            }
            6 -> {
                val end = monthStart(context, today)
                val start = (end.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, -1) }
                longArrayOf(monthStart(context, start).timeInMillis, end.timeInMillis)
            }
            else -> range(today, 0, 1)
        }
    }

    private fun range(day: Calendar, fromDays: Int, days: Int): LongArray {
        val start = (day.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, fromDays) }
        val end = (start.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, days) }
        return longArrayOf(start.timeInMillis, end.timeInMillis)
    }

    private fun startOfDay(calendar: Calendar): Calendar = calendar.apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    private fun setting(context: Context?, key: String): Int =
        context?.let { PrefsProvider.getPreferences(it).getString(key, "0")?.toIntOrNull() } ?: 0

    private fun weekStart(context: Context?, today: Calendar): Calendar {
        val firstDay = Calendar.SUNDAY + setting(context, "pref_key_start_of_week")
        val start = today.clone() as Calendar
        while (start.get(Calendar.DAY_OF_WEEK) != firstDay) {
            start.add(Calendar.DAY_OF_MONTH, -1)
        }
        return start
    }

    /** The first day of the month period holding [day]: the day after the closing date. */
    private fun monthStart(context: Context?, day: Calendar): Calendar {
        val closingDate = setting(context, "pref_key_limit_closing_date")
        var start = startInMonth(day, closingDate)
        if (start.after(day)) {
            start = startInMonth((day.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, 1); add(Calendar.MONTH, -1) }, closingDate)
        }
        return start
    }

    private fun nextMonth(context: Context?, start: Calendar): Calendar {
        val closingDate = setting(context, "pref_key_limit_closing_date")
        return startInMonth((start.clone() as Calendar).apply { if (closingDate != 0) add(Calendar.DAY_OF_MONTH, -1); set(Calendar.DAY_OF_MONTH, 1); add(Calendar.MONTH, 1) }, closingDate)
    }

    private fun startInMonth(month: Calendar, closingDate: Int): Calendar {
        val start = month.clone() as Calendar
        start.set(Calendar.DAY_OF_MONTH, 1)
        val maxDate = start.getActualMaximum(Calendar.DAY_OF_MONTH)
        start.add(Calendar.DAY_OF_MONTH, if (closingDate == 0) 0 else minOf(closingDate, maxDate))
        return start
    }
}
