/*
 * Binds the app traffic grid screen's views once the fragment's view exists, and routes the
 * loading and display of traffic data across threads. onCreate() reads the period argument and
 * registers with this fragment's notifier before the base onCreate(). onViewCreated() fires the
 * notifier, so onViewChanged() binds the grid, sort button, empty text and progress bar, then
 * calls initViews(). loadTrafficsData() hands the base loading to BackgroundExecutor, and
 * showTrafficsData() posts the base display to the main looper, with access$1100 and access$1500
 * reaching those base methods.
 */
package com.synodor.app.trafficmonitor.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.synodor.app.trafficmonitor.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppTrafficListFragment_ extends AppTrafficListFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    // Let the posted runnable and the background task run the superclass implementations.
    static void access$1100(AppTrafficListFragment_ fragment)
    {
        fragment.superShowTrafficsData();
    }

    static void access$1500(AppTrafficListFragment_ fragment)
    {
        fragment.superLoadTrafficsData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
        registerInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewBinder);
    }

    @Override
    public View findViewById(int id)
    {
        // Lookups work only between onCreateView() and onDestroyView(); outside that window every
        // id resolves to null.
        if(rootView == null)
            return null;
        else
            return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // A view returned by the base onCreateView() is kept; the bundled layout is inflated,
        // unattached to container, only when the base returns null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if(rootView == null)
            rootView = inflater.inflate(R.layout.fragment_app_traffic_list, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView()
    {
        // Cleared before the base call so that later lookups return null instead of views from the
        // destroyed hierarchy.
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
        viewBinder.notifyViewChanged(this);
    }

    public static AppTrafficListFragmentBuilder createIntentBuilder()
    {
        return new AppTrafficListFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        gridView = (GridView)hasviews.findViewById(R.id.grid);
        sortFab = (FloatingActionButton)hasviews.findViewById(R.id.sort_fab);
        emptyView = (TextView)hasviews.findViewById(R.id.empty);
        progressBar = (ProgressBar)hasviews.findViewById(R.id.progress);
        if(sortFab != null)
            sortFab.setOnClickListener(new SortFabClickListener(this));
        if(gridView != null)
            gridView.setOnItemClickListener(new GridItemClickListener(this));
        initViews();
    }

    private void readPeriodArgument()
    {
        android.os.Bundle args = getArguments();
        // Without arguments or without the periodType key, periodType keeps whatever value it had;
        // this runs before the base onCreate(), so the base class already sees the argument there.
        if(args != null && args.containsKey("periodType"))
            periodType = args.getInt("periodType");
    }

    @Override
    public void showTrafficsData()
    {
        // Posting to the main looper lets the display run on the UI thread even when it is called
        // from the background load; a call from the main thread is still deferred until after the
        // current message.
        handler.post(new ShowTrafficsDataRunnable(this));
    }

    @Override
    public void loadTrafficsData()
    {
        BackgroundExecutor.execute(new LoadTrafficsDataTask(this, "", 0, "loadTrafficsData"));
    }

    private void superShowTrafficsData()
    {
        super.showTrafficsData();
    }

    private void superLoadTrafficsData()
    {
        super.loadTrafficsData();
    }

    private Handler handler;

    
    {
        handler = new Handler(Looper.getMainLooper());
    }
}
