package scheduler;

import android.content.Context;

import com.synodor.app.trafficmonitor.aggregate.TrafficJournalOutputService;

/**
 * Recording on the legacy alarm scheduler (traffic journal), for devices without
 * NetworkStatsManager.
 */
public final class LegacyTrafficScheduler {

    private LegacyTrafficScheduler() {
    }

    /** Writes the journal now (with aggregation) and sets the repeating journal alarm again. */
    public static void reschedule(Context context) {
        TrafficJournalOutputService.requestWithAggregate(context);
        TrafficJournalOutputService.scheduleRepeating(context);
    }
}
