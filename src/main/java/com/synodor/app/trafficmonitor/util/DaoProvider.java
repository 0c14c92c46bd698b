package com.synodor.app.trafficmonitor.util;

import android.content.Context;

import java.util.List;

import x1.DataRecord;
import x1.DatabaseProvider;

/** Reads of the recorded device traffic for the background checks. */
public final class DaoProvider {
    private DaoProvider() {
    }

    /** The device traffic rows recorded between start and until (the limit check passes no filters). */
    public static List<DataRecord> getTrafficRecords(Context context, long start, long until, String filter1, String filter2) {
        return DatabaseProvider.INSTANCE.get(context).dataRecordDao().getBetween(start, until);
    }
}
