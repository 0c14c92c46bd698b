package util

import android.content.Context
import android.text.format.DateFormat
import com.synodor.app.trafficmonitor.R
import java.util.Locale

/** Formats byte counts for the screens. */
object TrafficFormatter {

    private const val MB = 1024L * 1024L
    private const val GB = 1024L * MB

    /** [value, unit]: GB with two decimals from 1 GB, else MB with one decimal. */
    @JvmStatic
    fun formatBytes(context: Context, bytes: Long): Array<String> =
        if (bytes >= GB) {
            arrayOf(String.format(Locale.getDefault(), "%.2f", bytes.toDouble() / GB), context.getString(R.string.label_gb))
        } else {
            arrayOf(String.format(Locale.getDefault(), "%.1f", bytes.toDouble() / MB), context.getString(R.string.label_mb))
        }

    /** formatBytes in one text, e.g. "1.5 MB" (table rows and scale-line labels). */
    @JvmStatic
    fun formatBytesText(context: Context, bytes: Long): String = formatBytes(context, bytes).joinToString(" ")

    /** The DateFormat pattern of a time of day. */
    @JvmStatic
    fun datePattern(): String = "HH:mm"

    /** The DateFormat pattern of a day, e.g. "M/d", with the day of the week ("M/d (E)") when withWeekday. */
    @JvmStatic
    fun rangeLabel(context: Context, withWeekday: Boolean): String =
        DateFormat.getBestDateTimePattern(Locale.getDefault(), if (withWeekday) "MdE" else "Md")
}
