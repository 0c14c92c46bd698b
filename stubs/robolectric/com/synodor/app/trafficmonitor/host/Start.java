package com.synodor.app.trafficmonitor.host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start (host part, test scope): runs the app under Robolectric the way the launcher opens it.
 * Usage: Start [activity-class [key=value ...]] [--buckets file] [--out file.png]
 * Without an activity class it launches the manifest's MAIN/LAUNCHER activity. Extras: true/false
 * become booleans, whole numbers ints, the rest strings. --buckets loads a file of device traffic
 * buckets into the NetworkStatsManager stand-in (ShadowNetworkStatsManager.loadBuckets).
 * The run itself is StartRunner.start, a Robolectric test method run through JUnit here.
 */
public final class Start {
    private Start() {
    }

    public static void main(String[] args) {
        System.setProperty("start.args", String.join("\n", args));
        Result result = new JUnitCore().run(Request.method(StartRunner.class, "start"));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
