/*
 * Binds the premium options screen's purchase buttons, title and point layout after the layout is
 * set, attaches a click listener to each button found, and then calls initViews(). The activity
 * registers with its own notifier around the base onCreate() and restores the previous one before
 * setting the layout, so each setContentView() overload leads to onViewChanged(). updateViews() is
 * overridden to defer the base refresh by one second on the main thread through handler. The
 * deferred work reaches the base method through access$1100 and superUpdateViews().
 */
package com.synodor.app.trafficmonitor.billing;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synodor.app.trafficmonitor.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PremiumUserOptionActivity_ extends PremiumUserOptionActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    // Lets the delayed runnable run the superclass implementation of updateViews().
    static void access$1100(PremiumUserOptionActivity_ activity)
    {
        activity.superUpdateViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // While viewBinder is the current notifier, the listener registered here and any listener
        // registered during the base onCreate() are attached to it; it is swapped back out before
        // setContentView().
        OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
        registerInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewBinder);
        setContentView(R.layout.activity_premium_user_option);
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

    public static PremiumUserOptionIntentBuilder createIntentBuilder(Context context)
    {
        return new PremiumUserOptionIntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        widgetTicketPurchaseButton = (Button)hasviews.findViewById(R.id.widget_ticket_purchase_button);
        premiumPointButton = (Button)hasviews.findViewById(R.id.premium_point_button);
        statusBarTicketPurchaseButton = (Button)hasviews.findViewById(R.id.status_bar_ticket_purchase_button);
        premiumPointTitle = (TextView)hasviews.findViewById(R.id.premium_point_title);
        premiumTicketPurchaseButton = (Button)hasviews.findViewById(R.id.premium_ticket_purchase_button);
        adHideTicketPurchaseButton = (Button)hasviews.findViewById(R.id.ad_hide_ticket_purchase_button);
        premiumPointLayout = (LinearLayout)hasviews.findViewById(R.id.premium_point_layout);
        // Buttons missing from the layout stay null and are skipped, so a layout without, say, the
        // widget ticket button still binds the rest.
        if(premiumTicketPurchaseButton != null)
            premiumTicketPurchaseButton.setOnClickListener(new PremiumTicketPurchaseClickListener(this));
        if(widgetTicketPurchaseButton != null)
            widgetTicketPurchaseButton.setOnClickListener(new WidgetTicketPurchaseClickListener(this));
        if(adHideTicketPurchaseButton != null)
            adHideTicketPurchaseButton.setOnClickListener(new AdHideTicketPurchaseClickListener(this));
        if(statusBarTicketPurchaseButton != null)
            statusBarTicketPurchaseButton.setOnClickListener(new StatusBarTicketPurchaseClickListener(this));
        if(premiumPointButton != null)
            premiumPointButton.setOnClickListener(new PremiumPointClickListener(this));
        initViews();
    }

    @Override
    public void updateViews()
    {
        // Each call posts a new runnable without removing earlier ones, so three calls within one
        // second produce three base refreshes, each about 1000 ms after its own call.
        handler.postDelayed(new UpdateViewsRunnable(this), 1000L);
    }

    private void superUpdateViews()
    {
        super.updateViews();
    }

    private Handler handler;

    
    {
        // Set in an instance initializer, which runs during construction and so before onCreate()
        // and any updateViews() triggered from the lifecycle.
        handler = new Handler(Looper.getMainLooper());
    }
}
