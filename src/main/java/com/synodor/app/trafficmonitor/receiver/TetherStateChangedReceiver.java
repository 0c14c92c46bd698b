/*
 * Tracks tethering in shared preferences and reschedules traffic measurement when the tether
 * status or interface name changes. The current name comes from the broadcast's interface arrays
 * and is compared with the stored status and name. If tethering had been active, the reschedule
 * runs before the new state is committed; otherwise it runs after.
 */
package com.synodor.app.trafficmonitor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;

import scheduler.LegacyTrafficScheduler;
import scheduler.TrafficScheduler;

import util.ApiLevel;
import util.PrefsProvider;
import util.ShellErrors;

/**
 * アクティブ及びテザリング中のテザリングが変更された通知を受け取るレシーバ
 */
public class TetherStateChangedReceiver extends BroadcastReceiver {

    /**
     * テザリング名を取得する
     * @param intent パラメータ
     * @return テザリング名。見つからない場合は空文字。
     */
    private String getTetherName(Intent intent) {
        // Active interfaces take precedence over tethered ones, and only the first entry of each
        // list is used.
        ArrayList<String> active  = intent.getStringArrayListExtra("activeArray");
        if (active != null && active.size() > 0) {
            return active.get(0);
        }
        ArrayList<String> tethered = intent.getStringArrayListExtra("tetherArray");
        if (tethered != null && tethered.size() > 0) {
            return tethered.get(0);
        }
        // An empty name stands for no tethering, and onReceive maps it to the stopped status.
        return "";
    }
    /**
     * レシーバ要求を受け取った場合の処理を実装します。
     *
     * @param context コンテキスト
     * @param intent インテント
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        // Any other action is ignored, so the preferences change only on tether state broadcasts.
        if (!action.equals("android.net.conn.TETHER_STATE_CHANGED")) {
            return;
        }

        // presentStatus is only ever STARTED_TETHER or STOPPED_TETHER, so NO_TETHER appears only
        // as the default before anything is stored. A first broadcast without tethering (2 against
        // 0) therefore counts as a change.
        int NO_TETHER = 0;
        int STARTED_TETHER = 1;
        int STOPPED_TETHER = 2;
        SharedPreferences preferences = PrefsProvider.getPreferences(context);
        int lastStatus = preferences.getInt("type_tether_active", NO_TETHER);
        String lastTethername = preferences.getString("active_tether_name", "");
        String tethername = getTetherName(intent);
        int presentStatus = TextUtils.isEmpty(tethername) ? STOPPED_TETHER : STARTED_TETHER;

        boolean sameStatus = (presentStatus == lastStatus);
        // Switching from one tether interface to another keeps the status at STARTED_TETHER but
        // changes the name, so the change still goes through.
        boolean sameTethername = (tethername.equals(lastTethername));
        // 同じ状態の場合は何もしない
        if (sameStatus && sameTethername) {
            return;
        }

        // When tethering was active, the reschedule runs while the preferences still hold the old
        // started status and name.
        if (lastStatus == STARTED_TETHER ) {
            try {
                if (ApiLevel.isNewSchedulerSupported()) {
                    TrafficScheduler.reschedule(context);
                } else {
                    LegacyTrafficScheduler.reschedule(context);
                }
            } catch (ShellErrors.ShellException ignored) {
            }
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("type_tether_active", presentStatus);
        editor.putString("active_tether_name", tethername);
        // commit writes synchronously, so the new values are stored before the following
        // reschedule call.
        editor.commit();
        // Exactly one of the two reschedule branches runs per change. Only ShellException is
        // caught here, so a RuntimeException from either scheduler propagates out of onReceive.
        if (lastStatus != STARTED_TETHER) {
            try {
                if (ApiLevel.isNewSchedulerSupported()) {
                    TrafficScheduler.reschedule(context);
                } else {
                    LegacyTrafficScheduler.reschedule(context);
                }
            } catch (ShellErrors.ShellException ignored) {
            }
        }
    }
}
