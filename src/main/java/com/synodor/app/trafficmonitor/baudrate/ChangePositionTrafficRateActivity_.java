/*
 * Binds the position-change screen's views and input handlers after its layout is set, then calls
 * initViews() in the base activity. onCreate() registers this activity with its own notifier
 * around the base onCreate(), restores the previous notifier and sets the layout. Each
 * setContentView() overload then triggers onViewChanged(), which fills the touch area and the two
 * button layouts and attaches the listeners. Static createIntentBuilder() overloads start a launch
 * from either a Context or a support Fragment.
 */
package com.synodor.app.trafficmonitor.baudrate;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synodor.app.trafficmonitor.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChangePositionTrafficRateActivity_ extends ChangePositionTrafficRateActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Registration and the base onCreate() run while viewBinder is the current notifier, so
        // this activity is notified through viewBinder; the previous notifier is put back before
        // the layout is set.
        OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
        registerInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewBinder);
        setContentView(R.layout.activity_change_position_traffic_rate);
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

    public static ChangePositionTrafficRateIntentBuilder createIntentBuilder(Context context)
    {
        return new ChangePositionTrafficRateIntentBuilder(context);
    }

    public static ChangePositionTrafficRateIntentBuilder createIntentBuilder(Fragment fragment)
    {
        return new ChangePositionTrafficRateIntentBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        touchArea = (TextView)hasviews.findViewById(R.id.touch_area);
        bottomButtonLayout = (LinearLayout)hasviews.findViewById(R.id.bottom_button_layout);
        topButtonLayout = (LinearLayout)hasviews.findViewById(R.id.top_button_layout);
        // Each button is looked up only to attach its listener; an id absent from the layout
        // yields null and that button gets no handler.
        View view = hasviews.findViewById(R.id.cancel_button_top);
        if(view != null)
            view.setOnClickListener(new CancelTopButtonClickListener(this));
        view = hasviews.findViewById(R.id.cancel_button_bottom);
        if(view != null)
            view.setOnClickListener(new CancelBottomButtonClickListener(this));
        view = hasviews.findViewById(R.id.ok_button_top);
        if(view != null)
            view.setOnClickListener(new OkTopButtonClickListener(this));
        view = hasviews.findViewById(R.id.ok_button_bottom);
        if(view != null)
            view.setOnClickListener(new OkBottomButtonClickListener(this));
        if(touchArea != null)
            touchArea.setOnTouchListener(new TouchAreaTouchListener(this));
        // initViews() runs after every listener found has been attached, so the base class sees
        // views and handlers already in place.
        initViews();
    }
}
