/*
 * Binds a TotalTrafficFragment's value texts, pie and line charts and optional layouts from a root
 * view, and routes taps on the wifi and mobile buttons to the fragment's handlers. The two buttons
 * get no field in the fragment. This binding keeps them in its own fields only so that unbind can
 * remove their listeners. unbind nulls every fragment field, then detaches both listeners, and
 * throws on a repeat call because target is cleared first.
 */
package com.synodor.app.trafficmonitor.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synodor.app.trafficmonitor.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;

@SuppressWarnings("ALL")
public class TotalTrafficFragment_ViewBinding implements Unbinder {
  private TotalTrafficFragment target;

  /**
   * Set in the constructor and read only by unbind.
   */
  private View wifiButtonView;

  private View mobileButtonView;

  public TotalTrafficFragment_ViewBinding(final TotalTrafficFragment target, View source) {
    this.target = target;

    // Only the swipe layout and ad layout are optional. Every other lookup throws
    // IllegalStateException, naming the field, when the id is missing or the view has another
    // type.
    target.mSwipeLayout = Utils.findOptionalViewAsType(source, R.id.swipe_layout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mWifiValueLayout = Utils.findRequiredViewAsType(source, R.id.wifi_value_layout, "field 'mWifiValueLayout'", LinearLayout.class);
    target.mWifiValueView = Utils.findRequiredViewAsType(source, R.id.wifi_value_view, "field 'mWifiValueView'", TextView.class);
    target.mWifiValueUnitView = Utils.findRequiredViewAsType(source, R.id.wifi_value_unit_view, "field 'mWifiValueUnitView'", TextView.class);
    target.mMobileValueLayout = Utils.findRequiredViewAsType(source, R.id.mobile_value_layout, "field 'mMobileValueLayout'", LinearLayout.class);
    target.mMobileValueView = Utils.findRequiredViewAsType(source, R.id.mobile_value_view, "field 'mMobileValueView'", TextView.class);
    target.mMobileValueUnitView = Utils.findRequiredViewAsType(source, R.id.mobile_value_unit_view, "field 'mMobileValueUnitView'", TextView.class);
    target.mLimitPieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'mLimitPieChart'", PieChart.class);
    target.mLimitPercentView = Utils.findRequiredViewAsType(source, R.id.percent_view, "field 'mLimitPercentView'", TextView.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'mLineChart'", LineChart.class);
    target.mAdLayout = Utils.findOptionalViewAsType(source, R.id.ad_layout, "field 'mAdLayout'", LinearLayout.class);
    View view;
    // One local variable serves both buttons, so each view is saved to its own field before the
    // next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.wifi_button, "method 'onClickWifiButton'");
    wifiButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickWifiButton();
      }
    });
    // The mobile button is bound the same way, with its own listener calling onClickMobileButton.
    view = Utils.findRequiredView(source, R.id.mobile_button, "method 'onClickMobileButton'");
    mobileButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickMobileButton();
      }
    });
  }

  @Override
  public void unbind() {
    TotalTrafficFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeLayout = null;
    target.mWifiValueLayout = null;
    target.mWifiValueView = null;
    target.mWifiValueUnitView = null;
    target.mMobileValueLayout = null;
    target.mMobileValueView = null;
    target.mMobileValueUnitView = null;
    target.mLimitPieChart = null;
    target.mLimitPercentView = null;
    target.mLineChart = null;
    target.mAdLayout = null;

    // Both saved views are non-null here, because the constructor sets them and a second unbind
    // throws before reaching this point.
    wifiButtonView.setOnClickListener(null);
    wifiButtonView = null;
    mobileButtonView.setOnClickListener(null);
    mobileButtonView = null;
  }
}
