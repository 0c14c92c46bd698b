package com.synodor.app.trafficmonitor.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import x1.DataRecord;
import x1.DatabaseProvider;

/** Reads the device's recorded traffic for the Wi-Fi detail pages. */
public final class TrafficRepository {

    private TrafficRepository() {
    }

    /** The records of Wi-Fi network ssid measured in (start, end], oldest first. */
    public static List<DataRecord> getWifiTraffics(Context context, long start, long end, String ssid) {
        List<DataRecord> records = new ArrayList<>();
        for (DataRecord record : DatabaseProvider.INSTANCE.get(context).dataRecordDao().getBySsid(ssid, start, end)) {
            if (record.getEndTime() <= end) {
                records.add(record);
            }
        }
        return records;
    }
}
