/*
 * Keeps the running Application in the static instance and starts the SDK. It then registers, for
 * the life of the process, receivers for connectivity and tethering changes. Both receivers are
 * not exported, but system broadcasts still reach them.
 */
package com.synodor.app.trafficmonitor;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import androidx.core.content.ContextCompat;

import com.synodor.app.trafficmonitor.baudrate.view.TrafficRateView;
import com.synodor.app.trafficmonitor.receiver.NetworkStateChangeReceiver;
import com.synodor.app.trafficmonitor.receiver.TetherStateChangedReceiver;

import com.lorsatia.tbird.sdk.TweetyBird;

public class App extends Application {
    /**
     * Set in onCreate and null until then.
     */
    public static App instance;
    /** The traffic-rate overlay while baudrate.OverlayService shows it. */
    public static TrafficRateView trafficRateView;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        TweetyBird.init(this);
        // Network and tethering changes reach manifest receivers no more (Android 7.0/8.0).
        ContextCompat.registerReceiver(this, new NetworkStateChangeReceiver(),
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);
        // The tethering action is given as a literal string because no public constant is used for
        // it.
        ContextCompat.registerReceiver(this, new TetherStateChangedReceiver(),
                new IntentFilter("android.net.conn.TETHER_STATE_CHANGED"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }
}
