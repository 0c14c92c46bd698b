package com.synodor.app.trafficmonitor;

import android.app.Application;

import androidx.work.Configuration;

import com.synodor.app.trafficmonitor.baudrate.view.TrafficRateView;

import com.lorsatia.tbird.sdk.TweetyBird;

public class App extends Application implements Configuration.Provider {
    public static App instance;
    /** The traffic-rate overlay while baudrate.OverlayService shows it. */
    public static TrafficRateView trafficRateView;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        TweetyBird.init(this);
    }

    /** WorkManager's configuration when it starts before worker.MyWorkManagerInitializer has run. */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
