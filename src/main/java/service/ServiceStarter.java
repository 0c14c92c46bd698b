package service;

import android.content.Context;

import com.synodor.app.trafficmonitor.baudrate.OverlayService;

/**
 * Starts the app's long-running services (the traffic-rate overlay), e.g. after an update, and
 * restarts them so that changed settings take effect.
 */
public final class ServiceStarter {

    private ServiceStarter() {
    }

    public static void start(Context context) {
        // The service checks its own switches, permission and start policy.
        OverlayService.start(context);
    }

    public static void restart(Context context) {
        OverlayService.stop(context);
        OverlayService.start(context);
    }
}
