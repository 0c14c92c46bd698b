package util;

import android.os.Build;

/**
 * Which traffic scheduler the device supports.
 */
public final class ApiLevel {

    private ApiLevel() {
    }

    /**
     * The WorkManager scheduler records from NetworkStatsManager, which exists from Android 6.0;
     * older devices use the legacy alarm-driven journal.
     */
    public static boolean isNewSchedulerSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isKitKatOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** From Android 12 exact alarms need a permission the app does not ask for. */
    public static boolean isExactAlarmRestricted() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }
}
