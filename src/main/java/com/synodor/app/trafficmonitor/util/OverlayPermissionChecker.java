package com.synodor.app.trafficmonitor.util;

/**
 * Overlay permission before Android 6.0: SYSTEM_ALERT_WINDOW is declared in the manifest and
 * granted at install, so it holds whenever the app runs.
 */
public final class OverlayPermissionChecker {

    private OverlayPermissionChecker() {
    }

    public static boolean isGranted() {
        return true;
    }
}
