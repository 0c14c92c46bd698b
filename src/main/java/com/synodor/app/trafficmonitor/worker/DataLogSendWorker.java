/*
 * Defines a periodic background job that can upload the data log at most once per calendar day,
 * and only during an early-morning hour window. doWork() checks, in order, a connection condition,
 * the data-collection setting and the current hour. It then compares the stored last-send time
 * with today before a random or policy-driven gate decides whether DataLogSender runs. The static
 * block builds one shared four-hour PeriodicWorkRequest tagged with the work name, which the
 * static getters and Companion expose for scheduling.
 */
package com.synodor.app.trafficmonitor.worker;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteException;
import android.text.format.DateUtils;

import androidx.work.ListenableWorker;
import androidx.work.PeriodicWorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.synodor.app.trafficmonitor.util.AppPreferences;
import com.synodor.app.trafficmonitor.util.AppLogger;
import com.synodor.app.trafficmonitor.util.SyncPolicy;
import com.synodor.app.trafficmonitor.datalog.DataLogSender;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import util.PrefsProvider;

public final class DataLogSendWorker
extends Worker {
    public static final Companion Companion = new Companion();
    private static final String workName;
    private static final long intervalHours;
    private static final PeriodicWorkRequest workRequest;
    /**
     * Kept so doWork() can pass a Context to the preference, logging and sending helpers.
     */
    private Context appContext;

    public DataLogSendWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        this.appContext = context;
    }

    /**
     * Returns a uniform value in [0, 1) taken from Math.random().
     */
    private final float nextRandom(Context context) {
        return (float)Math.random();
    }

    @Override
    public ListenableWorker.Result doWork() {
        // Every exit path returns success, so WorkManager treats each run as finished and waits
        // for the next period instead of retrying.
        if (!ConnectionChecker.Companion.shouldRun(this.appContext)) {
            return ListenableWorker.Result.success();
        }
        if (!PrefsProvider.isDataCollectionEnabled(this.appContext)) {
            return ListenableWorker.Result.success();
        }
        AppLogger.log(this.appContext, "[DataLogSendWorker#doWork()]", "CALL");
        // The hour is 0-23. Since 4 is inclusive, the window runs from 1:00 to 4:59.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // only runs between 1 and 4 o'clock
        if (1 <= hour && 4 >= hour) {
            AppLogger.log(this.appContext, "[DataLogSendWorker#doWork()]", "EXECUTE");
            SharedPreferences sharedPreferences = AppPreferences.getDataLogPrefs(this.appContext);
            // A missing key yields -1, an instant in 1969 that isToday rejects, so the first
            // in-window run proceeds. For example, after a send recorded at 1:30 today, a 4:xx run
            // skips, and tomorrow's first in-window run goes ahead.
            if (!DateUtils.isToday(sharedPreferences.getLong("last_datalog_send_time", -1L))) {
                // send for a 10% sample of runs, or always when forced
                if ((double)this.nextRandom(this.appContext) < 0.1 || SyncPolicy.isSyncAllowed()) {
                    try {
                        DataLogSender.send(this.appContext);
                    }
                    catch (SQLiteException ignored) {
                        // database errors are ignored
                    }
                }
                // The time is stored whether the gate allowed the send or not, and also after a
                // caught SQLiteException. Each day therefore gets a single draw. apply() writes it
                // asynchronously.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putLong("last_datalog_send_time", System.currentTimeMillis());
                editor.apply();
            }
        }
        return ListenableWorker.Result.success();
    }

    static {
        workName = "Data Log Send";
        intervalHours = 4L;
        // Built once when the class loads. The request repeats every intervalHours hours and
        // carries workName as its tag.
        workRequest = new PeriodicWorkRequest.Builder(DataLogSendWorker.class, intervalHours, TimeUnit.HOURS).addTag(workName).build();
    }

    public static final PeriodicWorkRequest getWorkRequest() {
        return workRequest;
    }

    public static final String getWorkName() {
        return workName;
    }

    public static final class Companion {
        private Companion() {
            super();
        }

        public final PeriodicWorkRequest getWorkRequest() {
            return DataLogSendWorker.getWorkRequest();
        }

        public final String getWorkName() {
            return DataLogSendWorker.getWorkName();
        }
    }

}
