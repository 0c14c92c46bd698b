/*
 * Shows the floating traffic-rate overlay and, if enabled, a foreground notification with
 * controls, and keeps TrafficMonitoringService running while the overlay is up. onStartCommand
 * first reads the settings itself through applyPreferences. If that read fails, it broadcasts a
 * settings request, and PreferenceReceiver applies the reply with the same sequence: showOverlay,
 * then startForeground, then TrafficMonitoringService.requestStart. The one overlay lives in the
 * shared App.trafficRateView, which showOverlay replaces and removeOverlay clears. Taps on the
 * notification reach VisibilityReceiver as package-local broadcasts. onDestroy unregisters both
 * receivers, removes the overlay and notification, and sends the monitoring service a stop
 * request.
 */
package com.synodor.app.trafficmonitor.baudrate;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.IBinder;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.RemoteViews;

import com.synodor.app.trafficmonitor.App;
import com.synodor.app.trafficmonitor.R;
import com.synodor.app.trafficmonitor.activity.MainActivity;
import com.synodor.app.trafficmonitor.baudrate.view.TrafficRateView;
import com.synodor.app.trafficmonitor.preference.PreferenceReader;
import com.synodor.app.trafficmonitor.util.OverlayPermissionChecker;
import com.synodor.app.trafficmonitor.util.ServiceStartPolicy;
import com.synodor.app.trafficmonitor.util.SettingsUtil;
import com.synodor.app.trafficmonitor.util.VersionUtil;

import util.OverlayPermission;

public class OverlayService extends Service {

    private static final String TAG = OverlayService.class.getSimpleName();
    /**
     * Both receivers are kept as fields so that the instances registered in onCreate are the same
     * ones onDestroy unregisters.
     */
    private VisibilityReceiver visibilityReceiver = new VisibilityReceiver();
    private PreferenceReceiver preferenceReceiver = new PreferenceReceiver();

    //--------------------------------------------------------------------------------------------//
    // このアプリケーションでの handler, listener 等の実装
    //--------------------------------------------------------------------------------------------//

    /**
     * トラフィックの表示・非表示のインテントを受け取ります。
     */
    private class VisibilityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Both actions only toggle the rate visibility of an overlay that already exists; with
            // no overlay nothing changes, but the status-bar collapse below still runs.
            if (action.equals("com.synodor.app.trafficmonitor.action.BAUD_RATE_VISIBLE")) {
                // トラフィックの表示
                if (App.trafficRateView != null) {
                    App.trafficRateView.setRateVisibility(View.VISIBLE);
                }
            } else if (action.equals("com.synodor.app.trafficmonitor.action.BAUD_RATE_INVISIBLE")) {
                // トラフィックの非表示
                if (App.trafficRateView != null) {
                    App.trafficRateView.setRateVisibility(View.INVISIBLE);
                }
            }

            // ステータスバーを戻す
            Intent statusBarCloseIntent
                    = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            // These actions come from the notification buttons, so after the tap this asks the
            // system to close the open status-bar shade.
            context.sendBroadcast(statusBarCloseIntent);
        }
    }

    /**
     * 設定値受信群
     */
    private class PreferenceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // This is the reply to the MONITORING_PREFERENCE_GET request that onStartCommand sends
            // when applyPreferences fails; it carries the same settings under intent extra keys.
            String action = intent.getAction();
            // 設定値の受信
            if (action.equals("com.synodor.app.trafficmonitor.action.MONITORING_PREFERENCE_GET_CALLBACK")) {
                // トラフィックを表示するか
                boolean isShowTrafficRate = intent.getBooleanExtra("is_show_traffic_rate", false);
                if (!isShowTrafficRate) {
                    // stop only asks the system to end this service; the lines after it still run
                    // with the received values.
                    stop(context);
                }
                // 通知バーを表示するか
                boolean isShowNotification = intent.getBooleanExtra("is_show_notification", false);
                // レイヤーのタイプ
                int layerType = intent.getIntExtra("extra_layer_type", WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY);
                // 単位種別
                int baudRateUnitType = intent.getIntExtra("extra_baud_rate_unit_type", 0);
                // 文字サイズ
                int baudRateSize = intent.getIntExtra("extra_baud_rate_size", 12);
                // カラーバーを表示するかどうか
                boolean displayColorBar = intent.getBooleanExtra("extra_display_color_bar", true);
                // トラフィック表示位置のパーセント(X座標)
                float xPercent = intent.getFloatExtra("baud_rate_position_x_percent", 1);
                // トラフィック表示位置のパーセント(Y座標)
                float yPercent = intent.getFloatExtra("baud_rate_position_y_percent", 0);
                // 通知バー内でのトラフィック表示位置(Y座標)
                int yInNotification = intent.getIntExtra("baud_rate_position_y_in_notification", -1);
                int orientation = intent.getIntExtra("baud_rate_orientation", 0);

                // 表示する
                if (isShowTrafficRate) {
                    // Same order as in applyPreferences: build the overlay first, then promote to
                    // foreground with the same notification id, then start monitoring.
                    showOverlay(layerType, baudRateUnitType, xPercent, yPercent, yInNotification, displayColorBar, orientation, baudRateSize);
                    if (isShowNotification) {
                        // フォアグランドにする
                        startForeground(256, buildNotification());
                    }
                }

                // 監視サービスを起動する
                TrafficMonitoringService.requestStart(context);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (App.trafficRateView != null) {
            // Lets the existing overlay re-lay itself out for the new configuration, such as a
            // rotation; with no overlay there is nothing to update.
            App.trafficRateView.updateLayout();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // 設定値を取得
        IntentFilter preferenceFilter = new IntentFilter("com.synodor.app.trafficmonitor.action.MONITORING_PREFERENCE_GET_CALLBACK");
        // Registered in onCreate, before any onStartCommand, so the reply to the settings request
        // sent there can already be received; RECEIVER_NOT_EXPORTED keeps other apps from sending
        // to it.
        ContextCompat.registerReceiver(this, preferenceReceiver, preferenceFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // トラフィックの表示・非表示リスナー
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.synodor.app.trafficmonitor.action.BAUD_RATE_VISIBLE");
        filter.addAction("com.synodor.app.trafficmonitor.action.BAUD_RATE_INVISIBLE");
        // The notification's button PendingIntents call setPackage for this package, so their
        // broadcasts still reach this non-exported receiver.
        ContextCompat.registerReceiver(this, visibilityReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDestroy() {
        // Receivers go first so that no late broadcast can recreate the overlay after it has been
        // removed.
        this.unregisterReceiver(preferenceReceiver);
        this.unregisterReceiver(visibilityReceiver);
        removeOverlay();
        // true also removes the notification that startForeground posted.
        stopForeground(true);
        // The monitoring service is stopped by sending it a SERVICE_STOP command, which it handles
        // by stopping itself.
        TrafficMonitoringService.requestStop(this);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 設定値を使って開始し、読めなければ設定値を要求する
        if (!applyPreferences()) {
            // The request is limited to this package; the answer arrives at PreferenceReceiver as
            // MONITORING_PREFERENCE_GET_CALLBACK.
            sendBroadcast(new Intent("com.synodor.app.trafficmonitor.action.MONITORING_PREFERENCE_GET").setPackage(getPackageName()));
        }
        // START_STICKY lets the system recreate the service after it is killed; the intent is not
        // read, so a null restart intent is handled like any other start.
        return Service.START_STICKY;
    }

    /**
     * Returns true when the settings were read and applied, and also when display is switched off
     * and the service has been asked to stop. Returns false only when an IllegalStateException is
     * thrown while reading, which makes onStartCommand fall back to the broadcast request.
     */
    private boolean applyPreferences() {

        boolean isSuccess = false;
        try {
            PreferenceReader preferenceReader = new PreferenceReader(this);

            // トラフィックを表示するかどうか
            boolean isShowTrafficRate = preferenceReader.getBoolean("pref_key_switch_show_traffic_rate", true);
            if (!isShowTrafficRate) {
                // 表示しない場合は終了して終わる
                stop(this);
                // true here means "handled", so onStartCommand sends no settings request for a
                // disabled display.
                return true;
            }

            // 通知を表示するかどうか
            boolean showNotification = preferenceReader.getBoolean("pref_key_switch_show_notification", true);
            // レイヤーのタイプ
            int layerType = Integer.parseInt(preferenceReader.getString("pref_key_layer_type", "2006"));
            // 転送レートの単位
            int baudRateUnitType = Integer.parseInt(preferenceReader.getString("pref_key_unit_of_transfer_rate", "0"));
            // トラフィック表示位置のパーセント(X座標)
            float xPercent = preferenceReader.getFloat("key_baud_rate_position_x_percent", 1.0f);
            // トラフィック表示位置のパーセント(Y座標)
            float yPercent = preferenceReader.getFloat("key_baud_rate_position_y_percent", 0.0f);
            // 通知バー内でのトラフィック表示位置(Y座標)
            int yInNotification = preferenceReader.getInt("key_baud_rate_position_y_in_notification", -1);
            // カラーバーを表示するかどうか
            boolean displayColorBar = preferenceReader.getBoolean("pref_key_switch_color_bar", false);
            // トラフィックの表示向き
            int orientation = Integer.parseInt(preferenceReader.getString("pref_key_transfer_rate_orientation", "0"));
            // トラフィックの文字サイズ
            int size = Integer.parseInt(preferenceReader.getString("pref_key_baud_rate_size", "12"));

            // 表示する
            if (isShowTrafficRate) {
                // This re-applies the full settings on every start command, so each call rebuilds
                // the overlay from scratch.
                showOverlay(layerType, baudRateUnitType, xPercent, yPercent, yInNotification, displayColorBar, orientation, size);
                if (showNotification) {
                    // フォアグランドにする
                    startForeground(256, buildNotification());
                }
            }

            // 監視サービスを起動する
            TrafficMonitoringService.requestStart(this);

            // Reached only if every read, the overlay setup and the start request completed
            // without an IllegalStateException.
            isSuccess = true;

        } catch (IllegalStateException e) {
            // nop
        }

        return isSuccess;
    }

    /**
     * オーバーレイを表示します。
     *
     * @param layerType           レイヤーのタイプ
     * @param baudRateUnitType    表示の単位
     * @param positionXPercent    X座標のパーセント指定
     * @param positionYPercent    Y座標のパーセント指定
     * @param yInNotification     通知バー内でのY座標
     * @param displayColorBar     カラーバーを表示するかどうか
     * @param viewOrientation     TrafficRateViewの表示向き
     * @param txtSize             流量テキストの文字サイズ
     */
    private void showOverlay(int layerType, int baudRateUnitType, float positionXPercent, float positionYPercent,
                             int yInNotification, boolean displayColorBar, int viewOrientation, int txtSize) {

        if (App.trafficRateView != null) {
            // Only one overlay may exist: the old view is removed and the shared reference cleared
            // before a new one is created.
            removeOverlay();
        }
        App.trafficRateView = new TrafficRateView(OverlayService.this, layerType, positionXPercent, positionYPercent, yInNotification, viewOrientation, txtSize);
        App.trafficRateView.setUnitType(baudRateUnitType);
        App.trafficRateView.setDisplayColorBar(displayColorBar);

        App.trafficRateView.show();
        // TrafficMonitoringService.updateRates skips a value equal to the last one it showed. A
        // fresh view could therefore stay blank while traffic is idle, so it starts at zero here.
        App.trafficRateView.updateRate(0L, 0L);
    }

    private void removeOverlay() {
        // Safe to call repeatedly: once the reference is null, later calls do nothing.
        if (App.trafficRateView != null) {
            App.trafficRateView.remove();
            App.trafficRateView = null;
        }
    }

    /**
     * サービスを開始します。
     */
    public static void start(Context context) {
        // do/while(false) serves as a breakable block: the first failed check breaks out and skips
        // startService, and if all four checks pass the loop runs exactly once.
        do {
            if (!SettingsUtil.isOverlayServiceEnabled(context)) {
                // 明示的にオフにされている場合
                break;
            }

            if (VersionUtil.needsOverlayPermission() && !OverlayPermission.hasPermission(context)) {
                // オーバーレイの権限が必要で、許可されていない場合
                break;
            }

            if (VersionUtil.needsCompatPermissionCheck() && !OverlayPermissionChecker.isGranted()) {
                // 互換の権限チェックが必要で、許可されていない場合
                break;
            }

            // 開始が許可されていない場合、開始しない
            if (!ServiceStartPolicy.canStart(context)) {
                // Last gate, after the settings switch and both permission checks.
                break;
            }

            // サービスを開始する
            context.startService(new Intent(context, OverlayService.class));

        } while (false);
    }

    /**
     * サービスを停止します。
     */
    public static void stop(Context context) {
        // This leads to onDestroy, which removes the overlay and notification and stops
        // monitoring.
        context.stopService(new Intent(context, OverlayService.class));
    }

    /**
     * 通知を作成します。
     *
     * @return Notification
     */
    /**
     * From Android 8.0 a notification needs a channel.
     */
    private String createNotificationChannel() {
        // The same id is returned on every API level; before Android 8.0 no channel is created and
        // the builder does not use the id.
        String channelId = "traffic_rate";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Minimum importance keeps the persistent status notification as unobtrusive as
            // possible; this runs each time a notification is built.
            NotificationChannel channel = new NotificationChannel(channelId,
                    getString(R.string.notification_channel_traffic_rate), NotificationManager.IMPORTANCE_MIN);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        return channelId;
    }

    @SuppressLint("NewApi")
    private Notification buildNotification() {
        Notification notification;

        // Below API 16, a plain Notification with no custom layout or buttons is returned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            // Android4.1(API16)未満の場合、RemoteViewsを使用しない
            notification = new Notification();
        } else {
            // The custom layout holds the icon, the title and the visible, invisible and move
            // buttons wired below.
            RemoteViews view = new RemoteViews(getPackageName(), R.layout.notification_baud_rate_custom_layout);

            // 通知バーがクリックされた場合、MainActivityを開くPendingIntent
            Intent intent = new Intent(this, MainActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);

            // RemoteViewsの設定: アイコン、ソフト名のタッチイベントは、PendingIntentでメインアクティビティを開く
            view.setOnClickPendingIntent(R.id.icon, pendingIntent);
            view.setOnClickPendingIntent(R.id.title, pendingIntent);

            // The visible and invisible buttons broadcast to this service's VisibilityReceiver;
            // FLAG_IMMUTABLE fixes the intent contents.
            PendingIntent visibleIntent = PendingIntent.getBroadcast(this, 1000, new Intent("com.synodor.app.trafficmonitor.action.BAUD_RATE_VISIBLE").setPackage(getPackageName()), PendingIntent.FLAG_IMMUTABLE);
            view.setOnClickPendingIntent(R.id.visible_action_view, visibleIntent);

            PendingIntent invisibleIntent = PendingIntent.getBroadcast(this, 2000, new Intent("com.synodor.app.trafficmonitor.action.BAUD_RATE_INVISIBLE").setPackage(getPackageName()), PendingIntent.FLAG_IMMUTABLE);
            view.setOnClickPendingIntent(R.id.invisible_action_view, invisibleIntent);

            // The move button opens ChangePositionTrafficRateActivity directly instead of sending
            // a broadcast.
            PendingIntent changePositionIntent = PendingIntent.getActivity(this, 3000, new Intent(this, ChangePositionTrafficRateActivity.class), PendingIntent.FLAG_IMMUTABLE);
            view.setOnClickPendingIntent(R.id.move_action_view, changePositionIntent);

            // createNotificationChannel runs first so that on Android 8.0 and later the channel
            // exists before the notification is posted.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, createNotificationChannel());
            builder.setSmallIcon(R.drawable.ic_stat_transparent);
            builder.setContent(view);
            if (Build.VERSION_CODES.JELLY_BEAN <= Build.VERSION.SDK_INT) {
                builder.setPriority(NotificationCompat.PRIORITY_MIN);
            }

            notification = builder.build();
        }

        return notification;
    }
}
