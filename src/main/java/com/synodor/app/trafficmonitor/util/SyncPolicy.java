package com.synodor.app.trafficmonitor.util;

/**
 * The app's fixed rules for background recording and the data log: recording runs on any network
 * and while roaming; the data log is on and is sent on the daily 10% draw only.
 */
public final class SyncPolicy {
    private SyncPolicy() {
    }

    public static boolean isWifiOnly() {
        return false;
    }

    public static boolean isRoamingBlocked() {
        return false;
    }

    public static boolean isSyncAllowed() {
        return false;
    }

    public static boolean isLogDisabled() {
        return false;
    }
}
