/*
 * Reads the capabilities of the active network; with no active network the capabilities are null
 * and the result is false, otherwise true only with a Wi-Fi transport.
 */
package com.synodor.app.trafficmonitor.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/** True while the active network is Wi-Fi. */
public final class WifiChecker {
    private WifiChecker() {
    }

    public static boolean check(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }
}
