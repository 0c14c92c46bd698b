/*
 * Whatever broadcast arrives, schedules the carry-over traffic reset through
 * CarryOverTrafficsResetService, ignoring the intent's action and extras.
 */
package com.synodor.app.trafficmonitor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.synodor.app.trafficmonitor.schedule.CarryOverTrafficsResetService;

/**
 * 繰越トラフックのリセットを設定する
 */
public class AlarmResetReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        CarryOverTrafficsResetService.scheduleCarryOverReset(context);
    }
}
