package util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.telephony.TelephonyManager

object NetworkTypes {

    /**
     * The mobile data limit of the period type in bytes, 0 when no limit is set:
     * 0,1 the day limit; 2,3 the 3-day limit; 4 the week limit; 5,6 the month limit
     * ("pref_key_checkbox_traffic_limit_<p>", "..._<p>_value", "..._<p>_unit": true = GB, false = MB).
     */
    @JvmStatic
    fun limitBytes(context: Context, periodType: Int): Long {
        val prefs = PrefsProvider.getPreferences(context)
        val (period, enabled, value, gb) = when (periodType) {
            0, 1 -> Limit("day", false, 100, false)
            2, 3 -> Limit("3days", false, 1, true)
            4 -> Limit("week", false, 2, true)
            else -> Limit("month", true, 7, true)
        }
        if (!prefs.getBoolean("pref_key_checkbox_traffic_limit_$period", enabled)) return 0L
        val amount = prefs.getInt("pref_key_traffic_limit_${period}_value", value).toLong()
        val unit = if (prefs.getBoolean("pref_key_traffic_limit_${period}_unit", gb)) 1024L * 1024L * 1024L else 1024L * 1024L
        return amount * unit
    }

    private data class Limit(val period: String, val enabled: Boolean, val value: Int, val gb: Boolean)

    /**
     * The subscriber ids (IMSI) of the mobile networks that can be read: none without
     * READ_PHONE_STATE, and none from Android 10 on, where only privileged apps may read them.
     */
    @JvmStatic
    fun getSubscriberIds(context: Context): List<String> {
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return emptyList()
        }
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return try {
            listOfNotNull(telephony.subscriberId)
        } catch (e: SecurityException) {
            emptyList()
        }
    }
}
