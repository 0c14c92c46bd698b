/*
 * Reschedules traffic measurement when the connected network type changes, choosing
 * TrafficScheduler or LegacyTrafficScheduler by API level; a reconnection to the same type is
 * ignored.
 */
package com.synodor.app.trafficmonitor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import scheduler.LegacyTrafficScheduler;
import scheduler.TrafficScheduler;

import util.ApiLevel;
import util.ShellErrors;

/**
 * ネットワークの接続状態変更通知受信用のレシーバ
 */
public class NetworkStateChangeReceiver extends BroadcastReceiver {

    /**
     * Static, so it lasts only as long as the process. Its empty start value differs from "none",
     * so the first broadcast in a new process normally triggers a reschedule.
     */
    private static String lastNetworkType = "";

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        String networkType = "none";
        // No active network or a network that is not connected counts as "none", so going from
        // WIFI to no connection is also a change.
        if (networkInfo != null && networkInfo.isConnected()) {
            networkType = networkInfo.getTypeName();
        }
        // '接続先の変更'のみ反応し、再接続は無視する
        if (!networkType.equals(lastNetworkType)) {
            // Scheduling errors are swallowed so the receiver does not crash.
            try {
                if (ApiLevel.isNewSchedulerSupported()) {
                    TrafficScheduler.reschedule(context);
                } else {
                    LegacyTrafficScheduler.reschedule(context);
                }
            } catch (ShellErrors.ShellException | RuntimeException ignored) {
            }
        }
        // Updated even when rescheduling failed, so a failed attempt is not retried until the type
        // changes again.
        lastNetworkType = networkType;
    }

}
