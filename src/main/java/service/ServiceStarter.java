package service;

import android.content.Context;

import com.synodor.app.trafficmonitor.baudrate.OverlayService;
import com.synodor.app.trafficmonitor.worker.WorkScheduler;

/**
 * Starts the app's long-running services (the traffic-rate overlay) and registers the background
 * work and alarms again (an update clears the alarms); restart applies changed overlay settings.
 */
public final class ServiceStarter {

    private ServiceStarter() {
    }

    public static void start(Context context) {
        WorkScheduler.INSTANCE.schedule(context);
        // The service checks its own switches, permission and start policy.
        OverlayService.start(context);
    }

    public static void restart(Context context) {
        OverlayService.stop(context);
        OverlayService.start(context);
    }
}
