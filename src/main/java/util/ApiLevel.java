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
}
