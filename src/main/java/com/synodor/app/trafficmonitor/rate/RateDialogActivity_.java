/*
 * Binds the rating dialog's layout to RateDialogActivity in a fixed order: notifier swap, listener
 * registration, superclass onCreate, restore of the old notifier, then setContentView.
 * Registration also calls initialize() before the superclass onCreate runs. Whenever a content
 * view is set, onViewChanged attaches click listeners to the OK and cancel buttons when they are
 * present, then calls initViews.
 */
package com.synodor.app.trafficmonitor.rate;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.synodor.app.trafficmonitor.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RateDialogActivity_
    extends RateDialogActivity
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
        // Every setContentView overload ends by notifying. So onViewChanged runs here and again on
        // any later setContentView call, which attaches fresh listeners and runs initViews again.
        setContentView(R.layout.activity_dialog_rate);
    }

    private void registerCallbacks(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        initialize();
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

    public static RateDialogIntentBuilder createBuilder(Context context)
    {
        return new RateDialogIntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // A missing button id is skipped without error, and the other button is still wired.
        View view = hasViews.findViewById(R.id.ok_button);
        if(view != null)
            view.setOnClickListener(new RateOkClickListener(this));
        view = hasViews.findViewById(R.id.cancel_button);
        if(view != null)
            view.setOnClickListener(new RateCancelClickListener(this));
        initViews();
    }
}
