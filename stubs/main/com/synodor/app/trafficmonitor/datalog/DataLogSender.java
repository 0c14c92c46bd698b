package com.synodor.app.trafficmonitor.datalog;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

import x1.DataRecord;
import x1.DatabaseProvider;

/**
 * Stand-in for the data-log upload: the code names no server. It builds the log the way a sender
 * would (the device traffic recorded since the last log, read from the database, which may throw
 * SQLiteException) and appends it to the local file "datalog_outbox.txt" instead of sending it.
 */
public final class DataLogSender {
    private DataLogSender() {
    }

    public static void send(Context context) {
        File outbox = new File(context.getFilesDir(), "datalog_outbox.txt");
        long since = outbox.lastModified();
        long now = System.currentTimeMillis();
        List<DataRecord> records = DatabaseProvider.INSTANCE.get(context).dataRecordDao().getBetween(since, now);
        long rx = 0;
        long tx = 0;
        long mobileRx = 0;
        long mobileTx = 0;
        for (DataRecord record : records) {
            rx += record.getRxBytes();
            tx += record.getTxBytes();
            mobileRx += record.getMobileRxBytes();
            mobileTx += record.getMobileTxBytes();
        }
        try (FileWriter writer = new FileWriter(outbox, true)) {
            writer.write("{\"from\":" + since + ",\"to\":" + now + ",\"rows\":" + records.size()
                    + ",\"rx\":" + rx + ",\"tx\":" + tx + ",\"mobile_rx\":" + mobileRx + ",\"mobile_tx\":" + mobileTx + "}\n");
        } catch (IOException e) {
            // nothing to send to: the log is dropped like a failed upload
        }
    }
}
