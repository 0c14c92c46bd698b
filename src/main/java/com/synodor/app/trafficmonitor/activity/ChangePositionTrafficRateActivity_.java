/*
 * Subclass of ChangePositionTrafficRateActivity that wires up its views once a content view is
 * set. onCreate registers this activity with its own OnViewChangedNotifier, and every
 * setContentView overload then calls notifyViewChanged, which reaches onViewChanged. There the
 * touch area is looked up, click listeners go on the OK and cancel buttons, a touch listener goes
 * on the touch area, and afterViews runs last.
 */
package com.synodor.app.trafficmonitor.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synodor.app.trafficmonitor.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChangePositionTrafficRateActivity_ extends ChangePositionTrafficRateActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public static IntentBuilder builder(Context context) {
        return new IntentBuilder(context);
    }

    private void injectViews(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews viewhost) {
        // Any lookup may return null when the layout lacks that id, and the listener for that view
        // is then skipped rather than failing.
        touchArea = (TextView)viewhost.findViewById(R.id.touch_area);
        View view = viewhost.findViewById(R.id.ok_button);
        if(view != null)
            view.setOnClickListener(new OkClickListener(this));
        View view1 = viewhost.findViewById(R.id.cancel_button);
        if(view1 != null)
            view1.setOnClickListener(new CancelClickListener(this));
        if(touchArea != null)
            touchArea.setOnTouchListener(new TouchListener(this));
        // Runs after the listeners are attached, and again after each later setContentView call,
        // since every overload leads here.
        afterViews();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // This instance's notifier stands in during registration, so the listener lands in
        // injector; the previous notifier is restored right after super.onCreate.
        OnViewChangedNotifier viewinjector = OnViewChangedNotifier.replaceNotifier(injector);
        // Registration comes before super.onCreate, so a content view set during it already
        // reaches onViewChanged.
        injectViews(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(viewinjector);
        setContentView(R.layout.activity_change_position_traffic_rate);
    }

    @Override
    public void setContentView(int i) {
        super.setContentView(i);
        // Notifies only after the superclass has installed the layout, so findViewById in
        // onViewChanged can find the views.
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        injector.notifyViewChanged(this);
    }
}
