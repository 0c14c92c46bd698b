package com.synodor.app.trafficmonitor.util;

import android.content.Context;

import util.PeriodUtils;

/** Period starts for the limit checks, in millis (the periods of util.PeriodUtils). */
public final class PeriodUtil {
    private PeriodUtil() {
    }

    public static long startOfDay() {
        return PeriodUtils.getPeriodRange(null, 0)[0];
    }

    /** Today and the two days before it. */
    public static long startOfThreeDays() {
        return PeriodUtils.getPeriodRange(null, 2)[0];
    }

    public static long startOfWeek(Context context) {
        return PeriodUtils.getPeriodRange(context, 4)[0];
    }

    public static long startOfMonth(Context context) {
        return PeriodUtils.getPeriodRange(context, 5)[0];
    }
}
