package com.synodor.app.trafficmonitor;

import android.app.Application;

import com.lorsatia.tbird.sdk.TweetyBird;

public class App extends Application {
    public static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        TweetyBird.init(this);
    }
}
