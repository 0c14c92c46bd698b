package util

import android.os.Build

object OsVersion {
    /** Android 13 and later ask the user before an app posts notifications. */
    @JvmStatic
    fun needsNotificationPermission(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
}
