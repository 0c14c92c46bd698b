/*
 * Replays a fixed bucket list given to of; the constructor queries no stats service, unlike
 * Android's.
 */
package com.synodor.app.trafficmonitor.host;

import android.app.usage.NetworkStats;
import android.content.Context;
import android.net.INetworkStatsService;
import android.net.NetworkTemplate;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Stand-in (host part, test scope): Robolectric shadow of android.app.usage.NetworkStats, the
 * result of ShadowNetworkStatsManager's querySummary/queryDetails*: it iterates the buckets given.
 */
@Implements(NetworkStats.class)
public class ShadowNetworkStats {
    private List<NetworkStats.Bucket> buckets = new ArrayList<>();
    private int next;

    static NetworkStats of(List<NetworkStats.Bucket> buckets) {
        NetworkStats stats = ReflectionHelpers.callConstructor(NetworkStats.class,
                ClassParameter.from(Context.class, null),
                ClassParameter.from(NetworkTemplate.class, null),
                ClassParameter.from(int.class, 0),
                ClassParameter.from(long.class, 0L),
                ClassParameter.from(long.class, 0L),
                ClassParameter.from(INetworkStatsService.class, null));
        ShadowNetworkStats shadow = Shadow.extract(stats);
        shadow.buckets = buckets;
        return stats;
    }

    @Implementation
    protected void __constructor__(Context context, NetworkTemplate template, int flags, long startTimestamp,
                                   long endTimestamp, INetworkStatsService statsService) {
    }

    @Implementation
    protected boolean hasNextBucket() {
        return next < buckets.size();
    }

    @Implementation
    protected boolean getNextBucket(NetworkStats.Bucket bucket) {
        if (bucket == null || next >= buckets.size()) {
            return false;
        }
        NetworkStats.Bucket from = buckets.get(next++);
        // Packet counts, roaming and metered fields are not copied, unlike Android; they keep the
        // caller's bucket values.
        for (String field : new String[]{"mUid", "mTag", "mState", "mBeginTimeStamp", "mEndTimeStamp", "mRxBytes", "mTxBytes"}) {
            Object value = ReflectionHelpers.getField(from, field);
            ReflectionHelpers.setField(bucket, field, value);
        }
        return true;
    }

    @Implementation
    protected void close() {
    }

    @Implementation
    protected void finalize() {
    }
}
