/*
 * Samples device traffic counters once a second while the screen is on and pushes the per-second
 * receive/transmit deltas to the shared App.trafficRateView. OverlayService controls it through
 * requestStart and requestStop, which deliver a "service_action" extra to onStartCommand. A screen
 * on/off receiver starts and stops the sampling timer. A start also arms a 60-second alarm that
 * sends another start request. All sampling state is static, so it is shared across service
 * instances while the process lives.
 */
package com.synodor.app.trafficmonitor.baudrate;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.TrafficStats;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.synodor.app.trafficmonitor.App;
import com.synodor.app.trafficmonitor.util.ByteCounter;

import java.util.Timer;
import java.util.TimerTask;

public class TrafficMonitoringService extends Service {

    //--------------------------------------------------------------------------------------------//
    // このアプリケーションでの handler, listener 等の実装
    //--------------------------------------------------------------------------------------------//

    /**
     * 画面のON・OFFの受信情報を処理します。
     */
    private BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // When the screen goes off the timer is cancelled, and screenOn = 0 makes later start
            // requests skip both the timer and the alarm until the screen comes back on.
            if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                // 画面のON
                screenOn = 1;
                startTimer();

            } else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                // 画面のOFF
                screenOn = 0;
                stopTimer();
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 画面ON・OFFのBroadcast Intentを受信する設定
        if (getApplicationContext() != null) {
            IntentFilter screenOnFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
            // One receiver is registered twice, once per action; the single unregisterReceiver
            // call in onDestroy removes both registrations.
            getApplicationContext().registerReceiver(screenReceiver, screenOnFilter);
            IntentFilter screenOffFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
            getApplicationContext().registerReceiver(screenReceiver, screenOffFilter);
        }
    }

    @Override
    public void onDestroy() {
        stopTimer();
        if (getApplicationContext() != null) {
            getApplicationContext().unregisterReceiver(screenReceiver);
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent or a missing extra counts as a start request.
        int action = (intent != null)
                ? intent.getIntExtra("service_action", SERVICE_START)
                : SERVICE_START;

        switch (action) {
            // サービス開始
            case SERVICE_START:
                // Each start re-arms the 60-second alarm, whose PendingIntent sends another start
                // request, so a running service keeps renewing it. With the screen off, a start
                // does nothing.
                if (screenOn != 0) {
                    startTimer();
                    stopped = false;
                    // 60 秒後のアラームをセットする
                    scheduleAlarm();
                }
                break;

            // サービス停止
            case SERVICE_STOP:
                // stopped blocks scheduleAlarm, and the cancel uses the same PendingIntent that
                // scheduleAlarm set, so no alarm is left to restart the service.
                stopped = true;
                stopTimer();
                ((AlarmManager) getSystemService(ALARM_SERVICE)).cancel(restartPendingIntent());
                this.stopSelf();
                break;
            default:
                break;
        }

        // NOT_STICKY: the restart alarm, not the system, brings the service back.
        return Service.START_NOT_STICKY;
    }

    private static final String TAG = TrafficMonitoringService.class.getSimpleName();
    // サービスのアクション
    private static final int SERVICE_STOP = 2;
    private static final int SERVICE_START = 1;
    // タイマー
    private static Timer timer;
    /**
     * Starts at 1 so that starts before any screen broadcast count as screen on.
     */
    private static int screenOn = 1;
    private static boolean stopped = false;

    // 前回計測時のデータ転送量
    private static long lastRxBytes = -1;
    private static long lastTxBytes = -1;
    private static long lastMobileRxBytes = -1;
    private static long lastMobileTxBytes = -1;
    private static long lastTunRxBytes = -1;
    private static long lastTunTxBytes = -1;
    /**
     * The -1 start value makes the first sample take the reset path, since -1 + 2000 is below any
     * current time.
     */
    private static long lastSampleTime = -1;

    // 前回表示したデータ転送量
    private static long lastDisplayedRx = -1;
    private static long lastDisplayedTx = -1;

    private static long reservedRxBytes = -1;
    private static long reservedTxBytes = -1;

    /**
     * Every sample is posted here, so sampleTraffic and the view updates run on this handler's
     * thread, not on the Timer thread.
     */
    private static Handler mainHandler = new Handler();

    /**
     * Main Thread を呼び出すタスクです。
     */
    private class SampleTask extends TimerTask {
        @Override
        public void run() {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Main Thread を呼び出す
                    sampleTraffic();
                }
            });
        }
    }

    /**
     * トラフィックのサンプリングをします。
     */
    private void sampleTraffic() {
        // トラフィック量の取得
        long rxBytes = TrafficStats.getTotalRxBytes();
        long txBytes = TrafficStats.getTotalTxBytes();
        // ByteCounter's counts are subtracted from the totals below on API 18 and later.
        long mobileRxBytes = ByteCounter.getRxBytes();
        long mobileTxBytes = ByteCounter.getTxBytes();

        // Bytes on the "tun0" interface are also subtracted from the totals, on every API level.
        long tunRxBytes = TrafficStats.getRxBytes("tun0");
        long tunTxBytes = TrafficStats.getTxBytes("tun0");

        // 前回のサンプリングから2秒以上経過している場合は表示リセット
        if (lastSampleTime + 2000L < System.currentTimeMillis()) {
            // 表示をリセット
            updateRates(0, 0);
            // トラフィック量の更新
            lastRxBytes = rxBytes;
            // After a gap longer than 2 s, such as the first sample or one after the screen was
            // off, zero is shown and only the baselines are stored, so no stale delta covering the
            // gap is displayed.
            lastTxBytes = txBytes;
            lastMobileRxBytes = mobileRxBytes;
            lastMobileTxBytes = mobileTxBytes;
            lastTunRxBytes = tunRxBytes;
            lastTunTxBytes = tunTxBytes;
            lastSampleTime = System.currentTimeMillis();
            return;
        }

        // 前回との差分を計算
        long rxMinus = rxBytes - lastRxBytes;
        long txMinus = txBytes - lastTxBytes;
        // トラフィックの量を更新
        lastRxBytes = rxBytes;
        lastTxBytes = txBytes;
        lastSampleTime = System.currentTimeMillis();

        // Android4.3(API18)以降の場合はモバイルデータ分を差分で補正
        if (Build.VERSION_CODES.JELLY_BEAN_MR2 <= Build.VERSION.SDK_INT) {
            // Example: total rx goes 10,000 → 12,000, ByteCounter rx rises by 500 and tun0 rx by
            // 300. Then rxMinus = 2,000 − 500 − 300 = 1,200 bytes for this roughly one-second
            // interval.
            long mobileRxMinus = mobileRxBytes - lastMobileRxBytes;
            long mobileTxMinus = mobileTxBytes - lastMobileTxBytes;
            rxMinus -= mobileRxMinus;
            txMinus -= mobileTxMinus;
            lastMobileRxBytes = mobileRxBytes;
            lastMobileTxBytes = mobileTxBytes;
        }
        long tunRxMinus = tunRxBytes - lastTunRxBytes;
        long tunTxMinus = tunTxBytes - lastTunTxBytes;
        rxMinus -= tunRxMinus;
        txMinus -= tunTxMinus;
        lastTunRxBytes = tunRxBytes;
        lastTunTxBytes = tunTxBytes;
        // A negative delta in either direction, for example after a counter reset or when the
        // subtracted counts exceed the total, shows 0/0 instead.
        if (rxMinus >= 0 && txMinus >= 0) {
            updateRates(rxMinus, txMinus);
        } else {
            updateRates(0, 0);
        }
    }

    /**
     * タイマーを開始します.
     */
    private void startTimer() {
        // Only one Timer exists; repeated starts keep the running one. It is a daemon timer that
        // fires now and then every 1,000 ms.
        if (timer == null) {
            timer = new Timer(true);
            timer.schedule(new SampleTask(), 0, 1000L);
        }
    }

    /**
     * タイマーを中止します。
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * サービスを再起動するアラームをセットします。
     */
    private void scheduleAlarm() {
        // No alarm is armed while the screen is off or after a stop request.
        if (screenOn == 0 || stopped) {
            return;
        }

        // 現在時間の取得
        long now = System.currentTimeMillis();

        // 60秒後に起動する
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // An RTC alarm fires at wall-clock time now + 60 s and does not wake the device.
        alarmManager.set(AlarmManager.RTC, now + 60000, restartPendingIntent());
    }

    /**
     * The start request that the restart alarm sends; the stop request cancels the alarm with it.
     */
    private PendingIntent restartPendingIntent() {
        Intent restartIntent = new Intent(this, TrafficMonitoringService.class);
        restartIntent.putExtra("service_action", SERVICE_START);
        // Request code 0 and the same target give the same PendingIntent on each call, which the
        // cancel in onStartCommand relies on; FLAG_UPDATE_CURRENT refreshes its extras.
        return PendingIntent.getService(this, 0, restartIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * 実際のレート表示
     */
    private void updateRates(long rx, long tx) {
        // 前回と同じ表示はパスする
        if (lastDisplayedRx == rx && lastDisplayedTx == tx) {
            // Repeated identical values, for example 0/0 on successive idle samples, are skipped;
            // the -1 start values let the first update through.
            return;
        }

        if (App.trafficRateView != null) {
            // Without an overlay the view is not updated, but the values are still recorded as
            // displayed.
            App.trafficRateView.updateRate(rx, tx);
        }

        lastDisplayedRx = rx;
        lastDisplayedTx = tx;
    }

    /**
     * サービスの開始リクエストをします。
     */
    static void requestStart(Context context) {
        Intent intent = new Intent(context, TrafficMonitoringService.class);
        intent.putExtra("service_action", SERVICE_START);
        // The start command is delivered through onStartCommand with SERVICE_START.
        context.startService(intent);
    }

    /**
     * サービスの停止リクエストをします。
     */
    static void requestStop(Context context) {
        Intent intent = new Intent(context, TrafficMonitoringService.class);
        intent.putExtra("service_action", SERVICE_STOP);
        // A stop is sent as a start command carrying SERVICE_STOP, which the service handles by
        // calling stopSelf.
        context.startService(intent);
    }
}
