/*
 * Extends WifiDetailActivity with lifecycle wiring. onCreate reads the periodType extra before the
 * superclass's onCreate, then inflates activity_wifi_detail. Every setContentView overload passes
 * this object to onViewChangedNotifier_. a(hasViews) binds the toolbar, content frame, pager, line
 * indicator, empty view and ad layout, then calls initViews. setIntent reloads periodType from a
 * replacement intent.
 */
package com.synodor.app.trafficmonitor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synodor.app.trafficmonitor.R;
import com.synodor.app.trafficmonitor.view.LineIndicatorView;

public final class WifiDetailActivity_
    extends WifiDetailActivity
    implements c.a.a.b.a_2, c.a.a.b.b_2
{

    private final c.a.a.b.c_2 onViewChangedNotifier_ = new c.a.a.b.c_2();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Kept so it can be handed back after super.onCreate, restoring the prior value.
        c.a.a.b.c_2 previousNotifier = c.a.a.b.c_2.a(onViewChangedNotifier_);
        // periodType is set before the superclass's onCreate runs.
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        c.a.a.b.c_2.a(previousNotifier);
        setContentView(R.layout.activity_wifi_detail);
    }

    private void initFromBundle(Bundle savedInstanceState) {
        c.a.a.b.c_2.a((c.a.a.b.b_2) this);
        loadPeriodType();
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

    /**
     * Returns a fresh builder on every call, built from the given context.
     */
    public static WifiDetailIntentBuilder intentFor(Context context) {
        return new WifiDetailIntentBuilder(context);
    }

    // Before API level 5 the back key has to be dispatched by hand.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (c.a.a.e.a() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The pager and line indicator are bound in the same pass, so initViews, called last, sees
     * both assigned.
     */
    @Override
    public void a(c.a.a.b.a_2 hasViews) {
        emptyView = (TextView) hasViews.findViewById(R.id.empty);
        toolbar = (Toolbar) hasViews.findViewById(R.id.toolbar);
        content = (FrameLayout) hasViews.findViewById(R.id.content);
        lineIndicatorView = (LineIndicatorView) hasViews.findViewById(R.id.line_indicator_view);
        adLayout = (LinearLayout) hasViews.findViewById(R.id.ad_layout);
        pager = (ViewPager) hasViews.findViewById(R.id.pager);
        initViews();
    }

    private void loadPeriodType() {
        Bundle extras_ = getIntent().getExtras();
        // An intent without the key, or without extras, leaves periodType unchanged.
        if (extras_ != null && extras_.containsKey("periodType")) {
            periodType = extras_.getInt("periodType");
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Calling super first makes getIntent return the new intent before periodType is reloaded.
        super.setIntent(newIntent);
        loadPeriodType();
    }
}
