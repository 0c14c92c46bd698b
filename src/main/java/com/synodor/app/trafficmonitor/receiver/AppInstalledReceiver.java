/*
 * Forwards a broadcast to AppInstallNotifier together with the intent's getPackage value, which is
 * null unless the intent was limited to one package.
 */
package com.synodor.app.trafficmonitor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import util.AppInstallNotifier;

/**
 * アプリインストール通知のレシーバ
 */
public class AppInstalledReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AppInstallNotifier.onAppInstalled(context, intent.getPackage());
    }
}
