package com.synodor.app.trafficmonitor.util;

import android.os.Build;

/**
 * Which overlay permission check applies on this Android version.
 */
public final class VersionUtil {

    private VersionUtil() {
    }

    /** From Android 6.0 the user grants "display over other apps" at run time. */
    public static boolean needsOverlayPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** Before Android 6.0 only the install-time permission applies. */
    public static boolean needsCompatPermissionCheck() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }
}
