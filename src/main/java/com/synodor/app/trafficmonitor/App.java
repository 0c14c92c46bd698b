package com.synodor.app.trafficmonitor;

import android.app.Application;

import com.synodor.app.trafficmonitor.baudrate.view.TrafficRateView;

import com.lorsatia.tbird.sdk.TweetyBird;

public class App extends Application {
    public static App instance;
    /** The traffic-rate overlay while baudrate.OverlayService shows it. */
    public static TrafficRateView trafficRateView;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        TweetyBird.init(this);
    }
}
