package util

import android.os.Build

/** Which location permissions this Android version needs for reading the Wi-Fi network name. */
object PermissionGate {
    /** From Android 9 the Wi-Fi name is only readable with fine location. */
    @JvmStatic
    fun isLocationRequired(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

    /** From Android 10 reading it while the app is in the background needs background location. */
    @JvmStatic
    fun isBackgroundLocationRequired(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
