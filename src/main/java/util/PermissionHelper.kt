package util

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Process
import android.provider.Settings
import androidx.core.content.ContextCompat

/**
 * The permissions the app works with: usage access (app op GET_USAGE_STATS, granted in the
 * system's usage-access settings), phone state (granted at runtime or in the app's settings
 * page), fine and background location.
 */
object PermissionHelper {

    @JvmStatic
    fun hasUsageAccess(context: Context): Boolean {
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        @Suppress("DEPRECATION")
        val mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName)
        return if (mode == AppOpsManager.MODE_DEFAULT) {
            isGranted(context, Manifest.permission.PACKAGE_USAGE_STATS)
        } else {
            mode == AppOpsManager.MODE_ALLOWED
        }
    }

    /** Phone state, the runtime permission that the app's settings page grants once it was denied. */
    @JvmStatic
    fun hasAppSettingsAccess(context: Context): Boolean = isGranted(context, Manifest.permission.READ_PHONE_STATE)

    @JvmStatic
    fun hasFineLocation(context: Context): Boolean = isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)

    @JvmStatic
    fun hasBackgroundLocation(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
            isGranted(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)

    /** Every permission other than usage access. */
    @JvmStatic
    fun hasOther(context: Context): Boolean = hasAppSettingsAccess(context) && hasFineLocation(context)

    @JvmStatic
    fun hasAll(context: Context): Boolean = hasUsageAccess(context) && hasOther(context)

    @JvmStatic
    fun openAppSettings(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        activity.startActivity(intent)
    }

    private fun isGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
