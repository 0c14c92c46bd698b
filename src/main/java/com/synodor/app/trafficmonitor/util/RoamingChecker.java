/*
 * Asks the telephony service of App.instance whether the network is roaming; when that service is
 * unavailable, the check reports not roaming.
 */
package com.synodor.app.trafficmonitor.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.synodor.app.trafficmonitor.App;

/** True while the phone is not roaming. */
public final class RoamingChecker {
    private RoamingChecker() {
    }

    public static boolean check() {
        TelephonyManager manager = (TelephonyManager) App.instance.getSystemService(Context.TELEPHONY_SERVICE);
        return manager == null || !manager.isNetworkRoaming();
    }
}
