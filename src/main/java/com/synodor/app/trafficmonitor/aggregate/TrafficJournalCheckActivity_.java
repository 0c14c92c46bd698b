/*
 * Binds the traffic journal check screen's list view once its layout is set, then hands control to
 * initViews() in the base activity. onCreate() installs this instance's notifier, registers itself
 * as the listener and runs the base onCreate(). It then restores the previous notifier and sets
 * the layout, and every setContentView() overload fires the notifier, which calls onViewChanged()
 * to look up the list.
 */
package com.synodor.app.trafficmonitor.aggregate;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.synodor.app.trafficmonitor.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrafficJournalCheckActivity_ extends TrafficJournalCheckActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
        registerInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewBinder);
        // The layout is set only after the base onCreate() finishes, so listView is still null
        // while that base method runs.
        setContentView(R.layout.activity_traffic_journal_check);
    }

    private void registerInjection(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams)
    {
        super.setContentView(view, layoutParams);
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Key code 4 is KeyEvent.KEYCODE_BACK; below SDK 5 a first, non-repeated back press calls
        // onBackPressed(), and super.onKeyDown() still runs afterwards.
        if(SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        listView = (ListView)hasviews.findViewById(R.id.list);
        initViews();
    }
}
