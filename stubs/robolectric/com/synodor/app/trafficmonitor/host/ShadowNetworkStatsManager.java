package com.synodor.app.trafficmonitor.host;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.net.ConnectivityManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in (host part, test scope): Robolectric shadow of android.app.usage.NetworkStatsManager.
 * The device's traffic counters are the host's: a caller sets buckets (time range, uid, network
 * type, subscriber id, rx/tx bytes) and each query answers from them, summing the share of every
 * matching bucket that falls in the asked range (a bucket partly inside counts pro rata by time).
 * Registered for every test and the start launcher in src/test/resources/robolectric.properties.
 */
@Implements(NetworkStatsManager.class)
public class ShadowNetworkStatsManager {
    /** One bucket of device counters: bytes of one uid on one network between start and end. */
    public static final class TrafficBucket {
        public final long start;
        public final long end;
        public final int uid;
        public final int networkType;
        public final String subscriberId;
        public final long rxBytes;
        public final long txBytes;

        public TrafficBucket(long start, long end, int uid, int networkType, String subscriberId, long rxBytes, long txBytes) {
            this.start = start;
            this.end = end;
            this.uid = uid;
            this.networkType = networkType;
            this.subscriberId = subscriberId;
            this.rxBytes = rxBytes;
            this.txBytes = txBytes;
        }

        boolean matches(int type, String subscriber) {
            return networkType == type
                    && (type != ConnectivityManager.TYPE_MOBILE || subscriber == null || subscriber.equals(subscriberId));
        }

        /** Share of [start, end) that lies in [from, to): 1 inside, 0 outside, pro rata across a bound. */
        double share(long from, long to) {
            if (end <= start) {
                return from <= start && start < to ? 1 : 0;
            }
            long overlap = Math.min(end, to) - Math.max(start, from);
            return overlap <= 0 ? 0 : (double) overlap / (end - start);
        }
    }

    private static final List<TrafficBucket> buckets = new ArrayList<>();

    public static synchronized void addBucket(long start, long end, int uid, int networkType, String subscriberId, long rxBytes, long txBytes) {
        buckets.add(new TrafficBucket(start, end, uid, networkType, subscriberId, rxBytes, txBytes));
    }

    /** Called at each application start by WorkManagerReset, so every test starts with no traffic. */
    public static synchronized void clearBuckets() {
        buckets.clear();
    }

    /**
     * Adds the buckets of a text file, one per line:
     * {@code start end uid type subscriber rx tx}, separated by blanks; '#' starts a comment.
     * start/end: epoch milliseconds, or {@code now}, {@code now-<n><unit>} with unit m, h or d
     * (relative to System.currentTimeMillis() at load time). type: {@code wifi}, {@code mobile} or
     * the ConnectivityManager number. subscriber: the subscriber id, or {@code -} for none.
     * Returns the number of buckets added.
     */
    public static int loadBuckets(String path) throws IOException {
        long now = System.currentTimeMillis();
        int added = 0;
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int hash = line.indexOf('#');
                String text = (hash >= 0 ? line.substring(0, hash) : line).trim();
                if (text.isEmpty()) {
                    continue;
                }
                String[] f = text.split("\\s+");
                if (f.length != 7) {
                    throw new IOException("expected 7 fields (start end uid type subscriber rx tx): " + line);
                }
                int type = f[3].equals("wifi") ? ConnectivityManager.TYPE_WIFI
                        : f[3].equals("mobile") ? ConnectivityManager.TYPE_MOBILE : Integer.parseInt(f[3]);
                addBucket(time(f[0], now), time(f[1], now), Integer.parseInt(f[2]), type,
                        f[4].equals("-") ? null : f[4], Long.parseLong(f[5]), Long.parseLong(f[6]));
                added++;
            }
        }
        return added;
    }

    private static long time(String field, long now) {
        if (!field.startsWith("now")) {
            return Long.parseLong(field);
        }
        if (field.equals("now")) {
            return now;
        }
        long n = Long.parseLong(field.substring(4, field.length() - 1));
        char unit = field.charAt(field.length() - 1);
        long unitMs = unit == 'd' ? 86_400_000L : unit == 'h' ? 3_600_000L : 60_000L;
        return field.charAt(3) == '-' ? now - n * unitMs : now + n * unitMs;
    }

    private static synchronized NetworkStats.Bucket sum(int type, String subscriberId, long start, long end, Integer uid) {
        double rx = 0;
        double tx = 0;
        for (TrafficBucket b : buckets) {
            if (b.matches(type, subscriberId) && (uid == null || b.uid == uid)) {
                double share = b.share(start, end);
                rx += b.rxBytes * share;
                tx += b.txBytes * share;
            }
        }
        return bucket(uid == null ? NetworkStats.Bucket.UID_ALL : uid, start, end, Math.round(rx), Math.round(tx));
    }

    static NetworkStats.Bucket bucket(int uid, long start, long end, long rx, long tx) {
        NetworkStats.Bucket bucket = new NetworkStats.Bucket();
        ReflectionHelpers.setField(bucket, "mUid", uid);
        ReflectionHelpers.setField(bucket, "mTag", NetworkStats.Bucket.TAG_NONE);
        ReflectionHelpers.setField(bucket, "mState", uid == NetworkStats.Bucket.UID_ALL ? NetworkStats.Bucket.STATE_ALL : NetworkStats.Bucket.STATE_DEFAULT);
        ReflectionHelpers.setField(bucket, "mBeginTimeStamp", start);
        ReflectionHelpers.setField(bucket, "mEndTimeStamp", end);
        ReflectionHelpers.setField(bucket, "mRxBytes", rx);
        ReflectionHelpers.setField(bucket, "mTxBytes", tx);
        return bucket;
    }

    @Implementation
    protected NetworkStats.Bucket querySummaryForDevice(int networkType, String subscriberId, long startTime, long endTime) {
        return sum(networkType, subscriberId, startTime, endTime, null);
    }

    @Implementation
    protected NetworkStats.Bucket querySummaryForUser(int networkType, String subscriberId, long startTime, long endTime) {
        return sum(networkType, subscriberId, startTime, endTime, null);
    }

    /** One bucket per uid over the asked range. */
    @Implementation
    protected NetworkStats querySummary(int networkType, String subscriberId, long startTime, long endTime) {
        Map<Integer, NetworkStats.Bucket> perUid = new LinkedHashMap<>();
        synchronized (ShadowNetworkStatsManager.class) {
            for (TrafficBucket b : buckets) {
                if (b.matches(networkType, subscriberId) && b.share(startTime, endTime) > 0 && !perUid.containsKey(b.uid)) {
                    perUid.put(b.uid, sum(networkType, subscriberId, startTime, endTime, b.uid));
                }
            }
        }
        return ShadowNetworkStats.of(new ArrayList<>(perUid.values()));
    }

    /** The uid's buckets that fall in the range, each cut to its share of the range. */
    @Implementation
    protected NetworkStats queryDetailsForUid(int networkType, String subscriberId, long startTime, long endTime, int uid) {
        return details(networkType, subscriberId, startTime, endTime, uid);
    }

    /** Every uid's buckets that fall in the range, each cut to its share of the range. */
    @Implementation
    protected NetworkStats queryDetails(int networkType, String subscriberId, long startTime, long endTime) {
        return details(networkType, subscriberId, startTime, endTime, null);
    }

    private static synchronized NetworkStats details(int type, String subscriberId, long startTime, long endTime, Integer uid) {
        List<NetworkStats.Bucket> out = new ArrayList<>();
        for (TrafficBucket b : buckets) {
            double share = b.share(startTime, endTime);
            if (b.matches(type, subscriberId) && (uid == null || b.uid == uid) && share > 0) {
                out.add(bucket(b.uid, Math.max(b.start, startTime), Math.min(b.end, endTime),
                        Math.round(b.rxBytes * share), Math.round(b.txBytes * share)));
            }
        }
        return ShadowNetworkStats.of(out);
    }
}
