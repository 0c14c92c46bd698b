/*
 * Binds the setup screen's layout to SetupActivity. First, onCreate installs this instance's
 * notifier, registers the activity, runs the superclass onCreate, restores the old notifier and
 * sets activity_setup as content. Setting content triggers onViewChanged, which fills the
 * nextButton, pager, toolbar and backButton fields, attaches next and back click listeners, and
 * calls initViews. On platform versions below 5, onKeyDown sends a first, non-repeated back press
 * to onBackPressed. createBuilder supplies the intent builder.
 */
package com.synodor.app.trafficmonitor.setup;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.synodor.app.trafficmonitor.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SetupActivity_
    extends SetupActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Restoring previousValue after super.onCreate keeps this notifier installed only for the
        // span of registration and the superclass onCreate.
        OnViewChangedNotifier previousValue = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        registerCallbacks(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousValue);
        setContentView(R.layout.activity_setup);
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

    public static SetupIntentBuilder createBuilder(Context context)
    {
        return new SetupIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Before API level 5 the back key does not call onBackPressed() by itself
        if(SdkVersionHelper.getSdkInt() < 5 && i == 4 && keyevent.getRepeatCount() == 0)
            onBackPressed();
        // The event is still passed to the superclass after onBackPressed, so default key handling
        // also runs. A repeat count above zero, as when the key is held down, skips the extra
        // call.
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // All four view fields are assigned even when a lookup returns null. Only the listener
        // wiring below is guarded, so initViews may see null fields if the layout lacks an id.
        nextButton = (Button)hasViews.findViewById(R.id.next_button);
        pager = (ViewPager)hasViews.findViewById(R.id.pager);
        toolbar = (Toolbar)hasViews.findViewById(R.id.toolbar);
        backButton = (Button)hasViews.findViewById(R.id.back_button);
        if(nextButton != null)
            nextButton.setOnClickListener(new NextClickListener(this));
        if(backButton != null)
            backButton.setOnClickListener(new BackClickListener(this));
        initViews();
    }
}
