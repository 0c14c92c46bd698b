/*
 * write stamps the current time and the TrafficStats totals, for all interfaces and for mobile,
 * into a new journal file as key=value lines that TrafficJournalStore reads back with Properties.
 * An IOException is rethrown wrapped in DbUtil.DbException.
 */
package com.synodor.app.trafficmonitor.aggregate;

import android.content.Context;
import android.net.TrafficStats;

import com.synodor.app.trafficmonitor.util.DbUtil;

import java.io.FileWriter;
import java.io.IOException;

import journal.JournalFiles;

/** Writes one journal snapshot of the device's traffic counters ("<millis>.journal"). */
final class TrafficJournalWriter {
    private TrafficJournalWriter() {
    }

    static void write(Context context) throws DbUtil.DbException {
        long now = System.currentTimeMillis();
        try (FileWriter writer = new FileWriter(JournalFiles.newFile(context, now, JournalFiles.JOURNAL))) {
            writer.write("time=" + now + "\n");
            writer.write("rx=" + TrafficStats.getTotalRxBytes() + "\n");
            writer.write("tx=" + TrafficStats.getTotalTxBytes() + "\n");
            // TrafficStats returns UNSUPPORTED (-1) on devices without these counters, and that
            // value is written as it is.
            writer.write("mobile_rx=" + TrafficStats.getMobileRxBytes() + "\n");
            writer.write("mobile_tx=" + TrafficStats.getMobileTxBytes() + "\n");
        } catch (IOException e) {
            throw new DbUtil.DbException(e);
        }
    }
}
