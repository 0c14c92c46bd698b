/*
 * Reads and writes the settings store for the settings screen: the four traffic limits through
 * LimitPeriod's keys and defaults, the used and carried-over amounts, and the display and debug
 * switches. Entered amounts are kept as strings and parsed on read. Any amount that is missing or
 * not a number reads as 0. It also starts the debug-log mail, the database repair screen and the
 * traffic deletion. All writes use apply, so later reads in the same process already see them.
 */
package utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.Toast
import com.synodor.app.trafficmonitor.R
import com.synodor.app.trafficmonitor.activity.DBRepairActivity
import data.DbRepairer
import java.io.File
import java.util.Calendar
import util.FlagResetter
import util.PrefsProvider
import util.TrafficDeleter

/**
 * The settings screen's access to the one settings store, PrefsProvider.getPreferences, under the
 * `pref_key_*` names that the rest of the app reads.
 */
object SettingsRepository {

    /**
     * Holds a string, unlike the timestamp, which is a Long. The load methods parse it.
     */
    const val KEY_USED_TRAFFICS = "pref_key_used_traffics"
    const val KEY_USED_TRAFFICS_TIMESTAMP = "pref_key_used_traffics_timestamp"
    const val KEY_CARRY_OVER_TRAFFICS = "pref_key_carry_over_traffics"
    const val KEY_DEBUG_MODE = "pref_key_debug_mode"
    const val KEY_SHOW_STATUS_BAR = "pref_key_switch_show_data_traffic_in_status_bar"

    /**
     * value counts in GB when isGB is true; the month default is 7 with isGB true.
     */
    class TrafficLimit(val enabled: Boolean, val value: Int, val isGB: Boolean)

    private fun prefs(context: Context) = PrefsProvider.getPreferences(context)

    /**
     * Unset keys fall back to the period's defaults, so on a fresh store MONTH reads as enabled,
     * 7, GB.
     */
    fun loadTrafficLimit(context: Context, period: LimitPeriod): TrafficLimit {
        val prefs = prefs(context)
        return TrafficLimit(
            prefs.getBoolean(period.enabledKey, period.defaultEnabled),
            prefs.getInt(period.valueKey, period.defaultValue),
            prefs.getBoolean(period.unitKey, period.defaultIsGB)
        )
    }

    /**
     * Writes only the amount and the unit; the switch under enabledKey keeps its stored state.
     */
    fun saveTrafficLimit(context: Context, period: LimitPeriod, value: Int, isGB: Boolean) {
        prefs(context).edit().putInt(period.valueKey, value).putBoolean(period.unitKey, isGB).apply()
    }

    /**
     * A missing entry reads as "0", and a non-numeric one becomes 0 through toIntOrNull.
     */
    fun loadCarryOverTraffics(context: Context): Int =
        prefs(context).getString(KEY_CARRY_OVER_TRAFFICS, "0")?.toIntOrNull() ?: 0

    fun loadUsedTraffics(context: Context): Int =
        prefs(context).getString(KEY_USED_TRAFFICS, "0")?.toIntOrNull() ?: 0

    /**
     * -1 means no date is stored, as after clearUsedTraffic removed it.
     */
    fun loadUsedTrafficsDate(context: Context): Long =
        prefs(context).getLong(KEY_USED_TRAFFICS_TIMESTAMP, -1L)

    /**
     * Stores the entered amount; 0 clears the date, any other amount is dated today 00:00.
     */
    fun saveUsedTraffics(context: Context, value: String) {
        // value must be integer text, because toInt throws NumberFormatException otherwise. "0"
        // and "00" both count as zero.
        if (value.toInt() == 0) {
            clearUsedTraffic(context)
        } else {
            // Midnight at the start of today in the default time zone, so the entered amount
            // counts from the day's start.
            val calendar = Calendar.getInstance()
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            prefs(context).edit().putString(KEY_USED_TRAFFICS, value).apply()
            saveUsedTrafficDate(context, calendar.timeInMillis)
        }
    }

    fun clearUsedTraffic(context: Context) {
        // Resets the amount and removes the date in one edit, so loadUsedTrafficsDate then returns
        // -1.
        prefs(context).edit().putString(KEY_USED_TRAFFICS, "0").remove(KEY_USED_TRAFFICS_TIMESTAMP).apply()
    }

    fun saveUsedTrafficDate(context: Context, millis: Long) {
        prefs(context).edit().putLong(KEY_USED_TRAFFICS_TIMESTAMP, millis).apply()
    }

    fun isThreeDaysLimitNotificationOn(context: Context): Boolean =
        prefs(context).getBoolean("pref_key_3days_limit_notification_check", true)

    fun isStatusBarShown(context: Context): Boolean =
        prefs(context).getBoolean(KEY_SHOW_STATUS_BAR, true)

    fun isDebugMode(context: Context): Boolean = prefs(context).getBoolean(KEY_DEBUG_MODE, false)

    fun setDebugMode(context: Context, debugMode: Boolean) {
        prefs(context).edit().putBoolean(KEY_DEBUG_MODE, debugMode).apply()
    }

    /**
     * Every fifth tap of the version row toggles debug mode. Returns the debug mode after the tap.
     */
    fun onVersionTapped(context: Context, tapCount: Int): Boolean {
        // tapCount is the caller's running count: taps 1 to 4 only report the mode, tap 5 toggles
        // it and tap 10 toggles it back.
        if (tapCount % 5 != 0) {
            return isDebugMode(context)
        }
        val debugMode = !isDebugMode(context)
        setDebugMode(context, debugMode)
        Toast.makeText(
            context,
            if (debugMode) R.string.toast_message_debug_mode_on else R.string.toast_message_debug_mode_off,
            Toast.LENGTH_SHORT
        ).show()
        return debugMode
    }

    /**
     * Mails the device details and the app's debug_log.txt.
     */
    fun sendDebugLog(context: Context) {
        val newLine = System.lineSeparator()
        // A missing log file leaves the log section empty instead of failing.
        val log = File(context.filesDir, "debug_log.txt").let { if (it.exists()) it.readText() else "" }
        val intent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@app.example"))
            putExtra(Intent.EXTRA_SUBJECT, "Debug Log - Data Usage Monitor")
            putExtra(Intent.EXTRA_TEXT, "MODEL:${Build.MODEL}${newLine}OS VERSION:${Build.VERSION.SDK_INT}${newLine}APP VERSION:1.18.2292$newLine$newLine=== debug_log.txt ===$newLine$log")
            type = "text/plain"
            // NEW_TASK lets the send start from a context that is not an activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // Without an app that handles ACTION_SEND the call throws ActivityNotFoundException, and a
        // toast is shown instead.
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, R.string.error_massage_sharer_not_found, Toast.LENGTH_SHORT).show()
        }
    }

    fun repairDb(context: Context) {
        DBRepairActivity.start(context)
    }

    /**
     * Deletes the stored traffic, then resets the limit notification flags and compacts the database.
     */
    fun deleteTraffics(context: Context) {
        TrafficDeleter.clearAll(context)
        FlagResetter.reset(context)
        DbRepairer.repair(context)
    }
}
