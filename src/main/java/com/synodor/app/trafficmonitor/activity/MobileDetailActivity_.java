/*
 * Extends MobileDetailActivity with lifecycle wiring. onCreate reads the periodType extra before
 * the superclass's onCreate, then inflates activity_mobile_detail. Each setContentView overload
 * passes this object to onViewChangedNotifier_. a(hasViews) binds the totals, rx/tx values and
 * units, list, empty view, graph and ad layout before calling initViews. setIntent re-reads
 * periodType from a replacement intent.
 */
package com.synodor.app.trafficmonitor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.synodor.app.trafficmonitor.R;
import com.synodor.app.trafficmonitor.graph.BarGraph;

public final class MobileDetailActivity_
    extends MobileDetailActivity
    implements c.a.a.b.a_2, c.a.a.b.b_2
{

    private final c.a.a.b.c_2 onViewChangedNotifier_ = new c.a.a.b.c_2();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The returned value is passed back after super.onCreate, so what was current before this
        // activity's creation is restored once the superclass has run.
        c.a.a.b.c_2 previousNotifier = c.a.a.b.c_2.a(onViewChangedNotifier_);
        // Loading precedes super.onCreate, so periodType is already set inside the superclass's
        // onCreate.
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        c.a.a.b.c_2.a(previousNotifier);
        // Dispatches to the overridden setContentView(int) below, not straight to the framework.
        setContentView(R.layout.activity_mobile_detail);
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

    public static MobileDetailIntentBuilder intentFor(Context context) {
        return new MobileDetailIntentBuilder(context);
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
     * Views are looked up on the passed object and cast, and none is null-checked here. A layout
     * lacking one of these ids leaves that field null when initViews runs.
     */
    @Override
    public void a(c.a.a.b.a_2 hasViews) {
        emptyView = (TextView) hasViews.findViewById(R.id.empty);
        rxValue = (TextView) hasViews.findViewById(R.id.rx_value);
        toolbar = (Toolbar) hasViews.findViewById(R.id.toolbar);
        totalValue = (TextView) hasViews.findViewById(R.id.total_value);
        content = (LinearLayout) hasViews.findViewById(R.id.content);
        rxValueUnit = (TextView) hasViews.findViewById(R.id.rx_value_unit);
        barGraph = (BarGraph) hasViews.findViewById(R.id.bar_graph);
        totalValueUnit = (TextView) hasViews.findViewById(R.id.total_value_unit);
        txValueUnit = (TextView) hasViews.findViewById(R.id.tx_value_unit);
        list = (ListView) hasViews.findViewById(R.id.list);
        txValue = (TextView) hasViews.findViewById(R.id.tx_value);
        adLayout = (LinearLayout) hasViews.findViewById(R.id.ad_layout);
        initViews();
    }

    private void loadPeriodType() {
        Bundle extras_ = getIntent().getExtras();
        // Both checks sit in one condition: with no extras or no periodType key, the field keeps
        // its previous value.
        if (extras_ != null && extras_.containsKey("periodType")) {
            periodType = extras_.getInt("periodType");
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Runs after super.setIntent, so getIntent in loadPeriodType already returns the new
        // intent.
        super.setIntent(newIntent);
        loadPeriodType();
    }
}
