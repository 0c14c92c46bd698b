package com.synodor.app.trafficmonitor.util;

import android.content.Context;

import util.PrefsProvider;

/**
 * The app's services run only once the user has agreed to the terms of use.
 */
public final class ServiceStartPolicy {

    private ServiceStartPolicy() {
    }

    public static boolean canStart(Context context) {
        return PrefsProvider.isAgreed(context);
    }
}
