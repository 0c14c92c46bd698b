package com.synodor.app.trafficmonitor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import service.ServiceStarter;

/**
 * アップデート完了ブロードキャストを受け取る
 */
public class PackageReplacedReceiver extends BroadcastReceiver {

    private static final String TAG = PackageReplacedReceiver.class.getSimpleName();

    /**
     * The intent data, when there is any, names the replaced package. The service restarts only when
     * that string contains this app's package name.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        // インテントがこのアプリに関するものではない場合は処理を終了する
        // (MY_PACKAGE_REPLACED carries no data: it is always about this app)
        if(intent.getDataString() != null && !intent.getDataString().contains(context.getPackageName())){
            return;
        }

        // サービスを開始する
        ServiceStarter.start(context);
    }
}
