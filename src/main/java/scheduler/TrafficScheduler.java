package scheduler;

import android.content.Context;

import com.synodor.app.trafficmonitor.widget.TrafficMonitorWidgetProvider;

import record.TrafficRecorder;
import util.ShellErrors;

/**
 * Recording on the NetworkStatsManager scheduler.
 */
public final class TrafficScheduler {

    private TrafficScheduler() {
    }

    /**
     * Records now, so that the traffic so far is counted on the network (or tethering state) it
     * used, and redraws the widgets with it.
     */
    public static void reschedule(Context context) throws ShellErrors.ShellException {
        try {
            TrafficRecorder.record(context);
        } catch (Exception e) {
            throw new ShellErrors.ShellException("traffic not recorded", e);
        }
        TrafficMonitorWidgetProvider.updateAll(context);
    }
}
