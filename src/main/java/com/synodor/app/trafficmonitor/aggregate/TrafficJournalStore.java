/*
 * save collects the files named <millis>.journal in time order and needs at least two of them. For
 * each key it adds up the increases between consecutive snapshots and writes the sums with the
 * first and last times. On a read, parse or write failure the error is logged and no journal is
 * deleted, so the next run starts from the same files plus any new ones.
 */
package com.synodor.app.trafficmonitor.aggregate;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.TreeMap;

import journal.JournalFiles;
import logging.ErrorLogger;

/**
 * Aggregates the journal snapshots into one "<millis>.aggregate" file holding the traffic between
 * the oldest and the newest snapshot. The consumed snapshots are deleted except the newest, which
 * is the baseline of the next aggregation.
 */
final class TrafficJournalStore {
    private static final String[] KEYS = {"rx", "tx", "mobile_rx", "mobile_tx"};

    private TrafficJournalStore() {
    }

    static void save(Context context) {
        TreeMap<Long, File> journals = new TreeMap<>();
        for (File file : JournalFiles.listJournalFiles(context)) {
            String[] parts = file.getName().split("\\.");
            // Only names with exactly two dot-separated parts and the journal suffix are taken.
            if (parts.length == 2 && JournalFiles.JOURNAL.equals(parts[1])) {
                journals.put(Long.valueOf(parts[0]), file);
            }
        }
        // A single snapshot has no interval to measure, so nothing is written or deleted.
        if (journals.size() < 2) return;

        List<Properties> snapshots = new ArrayList<>();
        try {
            for (File file : journals.values()) {
                Properties snapshot = new Properties();
                try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                    snapshot.load(reader);
                }
                snapshots.add(snapshot);
            }
            long[] totals = new long[KEYS.length];
            // For example, rx values 100, 250 and 40 give 250 - 100 = 150, then 40 < 250 counts as
            // a restart and adds 40, for a total of 190.
            for (int i = 1; i < snapshots.size(); i++) {
                for (int k = 0; k < KEYS.length; k++) {
                    // A key missing from a snapshot counts as 0.
                    long before = Long.parseLong(snapshots.get(i - 1).getProperty(KEYS[k], "0"));
                    long after = Long.parseLong(snapshots.get(i).getProperty(KEYS[k], "0"));
                    // Counters restart from 0 at boot: the whole later value is then new traffic.
                    totals[k] += after >= before ? after - before : Math.max(after, 0);
                }
            }
            long now = System.currentTimeMillis();
            try (FileWriter writer = new FileWriter(JournalFiles.newFile(context, now, JournalFiles.AGGREGATE))) {
                writer.write("from=" + journals.firstKey() + "\n");
                writer.write("to=" + journals.lastKey() + "\n");
                for (int k = 0; k < KEYS.length; k++) {
                    writer.write(KEYS[k] + "=" + totals[k] + "\n");
                }
            }
        } catch (IOException | NumberFormatException e) {
            ErrorLogger.log(e);
            return;
        }
        // headMap excludes the last key, so the newest snapshot stays as the next baseline. Failed
        // deletions are ignored.
        for (File file : journals.headMap(journals.lastKey()).values()) {
            file.delete();
        }
    }
}
