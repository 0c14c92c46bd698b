/*
 * Extends MainActivity with lifecycle wiring and deferred calls. onCreate reads the
 * launch-from-report flag and the period type from the extras before the superclass's onCreate,
 * then inflates activity_main, and each setContentView overload passes this object to
 * onViewChangedNotifier_. a(hasViews) binds the pager, root, toolbar and ad layout, then calls
 * initViews. scheduleRefresh posts a ScheduleRefreshRunnable to the main thread after half a
 * second, and sendStatistics hands a SendStatisticsTask to c.a.a.a_2.a; the private super methods
 * and their static invokers give a path to the superclass versions.
 */
package com.synodor.app.trafficmonitor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.synodor.app.trafficmonitor.R;

public final class MainActivity_
    extends MainActivity
    implements c.a.a.b.a_2, c.a.a.b.b_2
{

    private final c.a.a.b.c_2 onViewChangedNotifier_ = new c.a.a.b.c_2();
    /**
     * Bound to the main looper in the constructor, so posted runnables run on the UI thread
     * whichever thread calls scheduleRefresh.
     */
    private Handler mainHandler;

    public MainActivity_() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    // Let the deferred runnables reach the superclass implementations.
    static void invokeSuperScheduleRefresh(MainActivity_ activity) {
        activity.superScheduleRefresh();
    }

    static void invokeSuperSendStatistics(MainActivity_ activity) {
        activity.superSendStatistics();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The returned value is restored after super.onCreate. Extras are loaded first, so
        // launchFromTrafficReport and periodType are already set when the superclass's onCreate
        // runs.
        c.a.a.b.c_2 previousNotifier = c.a.a.b.c_2.a(onViewChangedNotifier_);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        c.a.a.b.c_2.a(previousNotifier);
        setContentView(R.layout.activity_main);
    }

    private void initFromBundle(Bundle savedInstanceState) {
        c.a.a.b.c_2.a((c.a.a.b.b_2) this);
        loadIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.a((c.a.a.b.a_2) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.a((c.a.a.b.a_2) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.a((c.a.a.b.a_2) this);
    }

    public static MainIntentBuilder intentFor(Context context) {
        return new MainIntentBuilder(context);
    }

    // Before API level 5 the back key has to be dispatched by hand.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (c.a.a.e.a() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void a(c.a.a.b.a_2 hasViews) {
        pager = (ViewPager) hasViews.findViewById(R.id.pager);
        root = (LinearLayout) hasViews.findViewById(R.id.root);
        toolbar = (Toolbar) hasViews.findViewById(R.id.toolbar);
        adLayout = (LinearLayout) hasViews.findViewById(R.id.ad_layout);
        initViews();
    }

    private void loadIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // These keys carry an m prefix, unlike the periodType key read by the detail screens,
            // so senders must use exactly these strings.
            if (extras_.containsKey("mIsLaunchFromTrafficReport")) {
                launchFromTrafficReport = extras_.getBoolean("mIsLaunchFromTrafficReport");
            }
            if (extras_.containsKey("mPeriodType")) {
                periodType = extras_.getInt("mPeriodType");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadIntentExtras();
    }

    @Override
    public void scheduleRefresh() {
        // Each call posts a new runnable with a 500 ms delay and nothing here removes earlier
        // ones, so two calls 200 ms apart lead to two delayed refreshes.
        mainHandler.postDelayed(new ScheduleRefreshRunnable(this), 500L);
    }

    @Override
    public void sendStatistics() {
        // The override does not call super.sendStatistics itself; the task receives this activity
        // and the fixed arguments empty string, 0 and empty string.
        c.a.a.a_2.a(new SendStatisticsTask(this, "", 0, ""));
    }

    /**
     * Private, so only code in this class, such as invokeSuperScheduleRefresh, can reach
     * super.scheduleRefresh without going back through the posting override.
     */
    private void superScheduleRefresh() {
        super.scheduleRefresh();
    }

    private void superSendStatistics() {
        super.sendStatistics();
    }
}
