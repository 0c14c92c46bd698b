/*
 * Binds the total traffic screen's value and unit labels, layouts, and pie and line graphs once
 * the fragment's view exists, wires the mobile and Wi-Fi buttons, and then calls initViews().
 * onCreate() reads the period argument and registers with this fragment's notifier around the base
 * onCreate(). onCreateView() keeps the root view so findViewById() can search it, and
 * onViewCreated() fires the notifier that runs onViewChanged().
 */
package com.synodor.app.trafficmonitor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synodor.app.trafficmonitor.R;
import com.echo.holographlibrary.LineGraph;
import com.echo.holographlibrary.PieGraph;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TotalTrafficFragment_ extends TotalTrafficFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Swapping in viewBinder only around registration and the base onCreate() ties this
        // fragment's listener to its own notifier, and the previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
        registerInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewBinder);
    }

    @Override
    public View findViewById(int id)
    {
        // Returns null before onCreateView() or after onDestroyView(), so onViewChanged() finds
        // views only while the hierarchy is alive.
        if(rootView == null)
            return null;
        else
            return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The bundled layout is inflated only if the base onCreateView() returns null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if(rootView == null)
            rootView = inflater.inflate(R.layout.fragment_total_traffic, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView()
    {
        rootView = null;
        super.onDestroyView();
    }

    private void registerInjection(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readPeriodArgument();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Notifying after the base onViewCreated() means the base method runs before any view
        // field is bound.
        viewBinder.notifyViewChanged(this);
    }

    public static TotalTrafficFragmentBuilder createIntentBuilder()
    {
        return new TotalTrafficFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        mobileValueView = (TextView)hasviews.findViewById(R.id.mobile_value_view);
        pieGraph = (PieGraph)hasviews.findViewById(R.id.pie_graph);
        wifiValueView = (TextView)hasviews.findViewById(R.id.wifi_value_view);
        mobileUnitView = (TextView)hasviews.findViewById(R.id.mobile_value_unit_view);
        wifiUnitView = (TextView)hasviews.findViewById(R.id.wifi_value_unit_view);
        mobileValueLayout = (LinearLayout)hasviews.findViewById(R.id.mobile_value_layout);
        percentView = (TextView)hasviews.findViewById(R.id.percent_view);
        wifiValueLayout = (LinearLayout)hasviews.findViewById(R.id.wifi_value_layout);
        lineGraph = (LineGraph)hasviews.findViewById(R.id.graph_view);
        // Buttons are looked up only to attach click listeners; an id absent from the layout gives
        // null and that button stays unwired.
        View view = hasviews.findViewById(R.id.mobile_button);
        if(view != null)
            view.setOnClickListener(new MobileButtonClickListener(this));
        view = hasviews.findViewById(R.id.wifi_button);
        if(view != null)
            view.setOnClickListener(new WifiButtonClickListener(this));
        initViews();
    }

    private void readPeriodArgument()
    {
        android.os.Bundle args = getArguments();
        // periodType keeps its prior value if the arguments are missing or lack the periodType
        // key.
        if(args != null && args.containsKey("periodType"))
            periodType = args.getInt("periodType");
    }
}
