package com.synodor.app.trafficmonitor.util;

import android.net.TrafficStats;

/**
 * Mobile-network byte counters since boot, from the platform's traffic counters.
 */
public final class ByteCounter {

    private ByteCounter() {
    }

    public static long getRxBytes() {
        return TrafficStats.getMobileRxBytes();
    }

    public static long getTxBytes() {
        return TrafficStats.getMobileTxBytes();
    }
}
