/*
 * Binds the widget configuration screen to TrafficMonitorWidgetConfigActivity and fills its fields
 * from the launching intent. During onCreate, registration also runs loadExtras. That sets the
 * unit flag, target network, period type and widget id before the superclass onCreate runs.
 * Setting activity_appwidget_configure as content triggers onViewChanged, which binds the two
 * spinners and the unit toggle, wires the OK button and calls initViews. setIntent reloads the
 * extras whenever the intent is replaced.
 */
package com.synodor.app.trafficmonitor.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.ToggleButton;

import com.synodor.app.trafficmonitor.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrafficMonitorWidgetConfigActivity_
    extends TrafficMonitorWidgetConfigActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        OnViewChangedNotifier previousValue = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        registerCallbacks(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousValue);
        setContentView(R.layout.activity_appwidget_configure);
    }

    private void registerCallbacks(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier.notifyViewChanged(this);
    }

    public static WidgetConfigIntentBuilder createBuilder(Context context)
    {
        return new WidgetConfigIntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        targetPeriodSpinner = (Spinner)hasViews.findViewById(R.id.target_period_spinner);
        unitSwitch = (ToggleButton)hasViews.findViewById(R.id.unit_switch);
        targetNetworkTypeSpinner = (Spinner)hasViews.findViewById(R.id.target_network_type_spinner);
        View view = hasViews.findViewById(R.id.ok_button);
        if(view != null)
            view.setOnClickListener(new ConfigOkClickListener(this));
        initViews();
    }

    private void loadExtras()
    {
        // This reads the launching intent, or the one just passed to setIntent. With no extras
        // bundle, every field keeps its current value.
        Bundle args_ = getIntent().getExtras();
        if(args_ != null)
        {
            // Each field is overwritten only when its key is present, so a key missing from a new
            // intent keeps the earlier value. A present key holding the wrong type yields the
            // Bundle getter's default (false, null or 0).
            if(args_.containsKey("mIsUnitGB"))
                isUnitGB = args_.getBoolean("mIsUnitGB");
            if(args_.containsKey("mTargetNetwork"))
                targetNetwork = args_.getString("mTargetNetwork");
            if(args_.containsKey("mTargetPeriodType"))
                targetPeriodType = args_.getInt("mTargetPeriodType");
            if(args_.containsKey("mAppWidgetId"))
                appWidgetId = args_.getInt("mAppWidgetId");
        }
    }

    @Override
    public void setIntent(Intent newIntent)
    {
        super.setIntent(newIntent);
        // Reloading here keeps the fields in step with the new intent. This method does not run
        // initViews again, so the views are not rebuilt from the new values here.
        loadExtras();
    }
}
