/*
 * Extends AppDetailActivity with lifecycle wiring. onCreate reads the periodType and processName
 * extras before the superclass's onCreate runs, then inflates activity_app_detail. Every
 * setContentView overload hands this object to onViewChangedNotifier_. a(hasViews) looks up each
 * widget by id, attaches the app-info click listener and finishes with initViews. setIntent
 * re-reads the extras, so a replacement intent updates the same fields.
 */
package com.synodor.app.trafficmonitor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synodor.app.trafficmonitor.R;
import com.synodor.app.trafficmonitor.graph.BarGraph;

public final class AppDetailActivity_
    extends AppDetailActivity
    implements c.a.a.b.a_2, c.a.a.b.b_2
{

    /**
     * One instance per activity, shared by onCreate and all three setContentView overloads.
     */
    private final c.a.a.b.c_2 onViewChangedNotifier_ = new c.a.a.b.c_2();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value returned here is kept and passed back once super.onCreate has returned, so
        // whatever was current before is put back after the superclass has run.
        c.a.a.b.c_2 previousNotifier = c.a.a.b.c_2.a(onViewChangedNotifier_);
        // Extras are loaded before super.onCreate, so the superclass's onCreate already sees
        // periodType and processName.
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        c.a.a.b.c_2.a(previousNotifier);
        // Goes through the overridden setContentView(int) below rather than straight to the
        // framework.
        setContentView(R.layout.activity_app_detail);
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

    /**
     * Returns a new builder for the given context on every call.
     */
    public static AppDetailIntentBuilder intentFor(Context context) {
        return new AppDetailIntentBuilder(context);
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
     * Each lookup casts the found view to its widget type. An id absent from the layout leaves
     * that field null, so the button is checked before its listener is attached. initViews runs
     * last so it can rely on every field having been assigned.
     */
    @Override
    public void a(c.a.a.b.a_2 hasViews) {
        rxMobileValueUnit = (TextView) hasViews.findViewById(R.id.rx_mobile_value_unit);
        txMobileValueUnit = (TextView) hasViews.findViewById(R.id.tx_mobile_value_unit);
        txMobileValue = (TextView) hasViews.findViewById(R.id.tx_mobile_value);
        wifiBarGraph = (BarGraph) hasViews.findViewById(R.id.wifi_bar_graph);
        rxMobileValue = (TextView) hasViews.findViewById(R.id.rx_mobile_value);
        appName = (TextView) hasViews.findViewById(R.id.app_name);
        toolbar = (Toolbar) hasViews.findViewById(R.id.toolbar);
        processNameView = (TextView) hasViews.findViewById(R.id.process_name);
        txWifiValueUnit = (TextView) hasViews.findViewById(R.id.tx_wifi_value_unit);
        content = (LinearLayout) hasViews.findViewById(R.id.content);
        txWifiValue = (TextView) hasViews.findViewById(R.id.tx_wifi_value);
        rxWifiValue = (TextView) hasViews.findViewById(R.id.rx_wifi_value);
        appInfoButton = (Button) hasViews.findViewById(R.id.app_info_button);
        appIcon = (ImageView) hasViews.findViewById(R.id.app_icon);
        mobileBarGraph = (BarGraph) hasViews.findViewById(R.id.mobile_bar_graph);
        adLayout = (LinearLayout) hasViews.findViewById(R.id.ad_layout);
        rxWifiValueUnit = (TextView) hasViews.findViewById(R.id.rx_wifi_value_unit);
        if (appInfoButton != null) {
            appInfoButton.setOnClickListener(new AppInfoButtonClickListener(this));
        }
        initViews();
    }

    private void loadIntentExtras() {
        // Keys missing from the extras, or a null extras bundle, leave the current values
        // untouched. For example, an intent carrying only processName keeps whatever periodType
        // held before.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("periodType")) {
                periodType = extras_.getInt("periodType");
            }
            if (extras_.containsKey("processName")) {
                processName = extras_.getString("processName");
            }
        }
    }

    /**
     * Besides replacing the intent, this refreshes periodType and processName from it, but only
     * for keys the new intent actually carries.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadIntentExtras();
    }
}
