/*
 * Binds the plus-one dialog's layout to GooglePlusOneDialogActivity. First, onCreate installs this
 * instance's notifier, registers the activity as its listener, runs the superclass onCreate,
 * restores the previous notifier and then sets the content view. Each setContentView overload
 * fires the notifier, which calls onViewChanged. That method looks up the PlusOneButton, wires the
 * close button and calls initViews. createBuilder hands out an intent builder for starting this
 * activity.
 */
package com.synodor.app.trafficmonitor.rate;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.synodor.app.trafficmonitor.R;
import com.google.android.gms.plus.PlusOneButton;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GooglePlusOneDialogActivity_
    extends GooglePlusOneDialogActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The notifier is swapped in around registration and super.onCreate, so the static
        // registration call attaches this activity to this instance's notifier. The previous
        // notifier is put back afterwards.
        OnViewChangedNotifier previousValue = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        registerCallbacks(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousValue);
        // The layout is set only after super.onCreate returns, so the view fields are still
        // unbound while the superclass onCreate runs.
        setContentView(R.layout.activity_dialog_plus_one);
    }

    private void registerCallbacks(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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

    public static GooglePlusOneDialogIntentBuilder createBuilder(Context context)
    {
        return new GooglePlusOneDialogIntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // If the layout has no such id, mPlusOneButton is left null, and initViews still runs
        // after the lookup.
        mPlusOneButton = (PlusOneButton)hasViews.findViewById(R.id.plus_one_button);
        View view = hasViews.findViewById(R.id.close_button);
        if(view != null)
            view.setOnClickListener(new PlusOneCloseClickListener(this));
        initViews();
    }
}
