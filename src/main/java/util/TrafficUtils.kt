package util

import android.content.Context
import android.content.pm.PackageManager
import android.util.TypedValue

/** App names and value text sizes of the app list. */
object TrafficUtils {

    /** The app's label, or the process name itself when no installed package has that name. */
    @JvmStatic
    fun getAppName(context: Context, processName: String): String = try {
        val pm = context.packageManager
        pm.getApplicationLabel(pm.getApplicationInfo(processName, 0)).toString()
    } catch (e: PackageManager.NameNotFoundException) {
        processName
    }

    /** The unit's text size in px: larger for larger amounts (12 sp below 1 MB up to 18 sp from 1 GB). */
    @JvmStatic
    fun getTextSize(context: Context, bytes: Long): Float {
        val sp = when {
            bytes >= 1024L * 1024L * 1024L -> 18f
            bytes >= 100L * 1024L * 1024L -> 16f
            bytes >= 1024L * 1024L -> 14f
            else -> 12f
        }
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics)
    }
}
