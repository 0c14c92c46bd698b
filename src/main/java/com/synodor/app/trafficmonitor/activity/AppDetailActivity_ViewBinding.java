/*
 * Wires AppDetailActivity's layout to its view fields and click handlers through ButterKnife's
 * Unbinder contract. The constructor finds each view in the given root by id, checks it against
 * the field's declared type and stores it on the activity. The exclude and info buttons also get
 * debounced click listeners that call back into the activity. unbind() reverses all of this by
 * clearing every field and detaching both listeners, and it may run once only, because it nulls
 * the target it checks.
 */
package com.synodor.app.trafficmonitor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synodor.app.trafficmonitor.R;
import com.synodor.app.trafficmonitor.graph.BarGraph;
import com.google.android.material.navigation.NavigationView;

public class AppDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); the null value is how unbind() detects a repeated
   * call.
   */
  private AppDetailActivity target;

  /**
   * Raw view of the exclude button, kept apart from the activity's typed field so unbind() can
   * still remove its click listener after that field is nulled.
   */
  private View viewAppExcludeButton;

  /**
   * Raw view of the info button, kept for the same listener cleanup in unbind().
   */
  private View viewAppInfoButton;

  public AppDetailActivity_ViewBinding(final AppDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view has another type; the quoted
    // field name goes into the error message to show which binding failed.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'mNavigationView'", NavigationView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentLayout'", LinearLayout.class);
    target.mAppIconView = Utils.findRequiredViewAsType(source, R.id.app_icon, "field 'mAppIconView'", ImageView.class);
    target.mAppNameView = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'mAppNameView'", TextView.class);
    target.mProcessNameView = Utils.findRequiredViewAsType(source, R.id.process_name, "field 'mProcessNameView'", TextView.class);
    // Fetched untyped first because one view serves both the field and the click binding; castView
    // then checks the type separately.
    view = Utils.findRequiredView(source, R.id.app_exclude_button, "field 'mAppExcludeButton' and method 'onClickAppExcludeButton'");
    target.mAppExcludeButton = Utils.castView(view, R.id.app_exclude_button, "field 'mAppExcludeButton'", ImageView.class);
    viewAppExcludeButton = view;
    // ButterKnife's debouncing listener suppresses rapid repeated clicks, so a quick double tap
    // reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAppExcludeButton();
      }
    });
    // Same pattern as the exclude button, but the field is typed as Button, so the layout view
    // must be a Button or the cast check throws.
    view = Utils.findRequiredView(source, R.id.app_info_button, "field 'mAppInfoButton' and method 'onClickAppInfoButton'");
    target.mAppInfoButton = Utils.castView(view, R.id.app_info_button, "field 'mAppInfoButton'", Button.class);
    viewAppInfoButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAppInfoButton();
      }
    });
    target.mTxWifiValueView = Utils.findRequiredViewAsType(source, R.id.tx_wifi_value, "field 'mTxWifiValueView'", TextView.class);
    target.mTxWifiValueUnitView = Utils.findRequiredViewAsType(source, R.id.tx_wifi_value_unit, "field 'mTxWifiValueUnitView'", TextView.class);
    target.mRxWifiValueView = Utils.findRequiredViewAsType(source, R.id.rx_wifi_value, "field 'mRxWifiValueView'", TextView.class);
    target.mRxWifiValueUnitView = Utils.findRequiredViewAsType(source, R.id.rx_wifi_value_unit, "field 'mRxWifiValueUnitView'", TextView.class);
    target.mTxMobileValueView = Utils.findRequiredViewAsType(source, R.id.tx_mobile_value, "field 'mTxMobileValueView'", TextView.class);
    target.mTxMobileValueUnitView = Utils.findRequiredViewAsType(source, R.id.tx_mobile_value_unit, "field 'mTxMobileValueUnitView'", TextView.class);
    target.mRxMobileValueView = Utils.findRequiredViewAsType(source, R.id.rx_mobile_value, "field 'mRxMobileValueView'", TextView.class);
    target.mRxMobileValueUnitView = Utils.findRequiredViewAsType(source, R.id.rx_mobile_value_unit, "field 'mRxMobileValueUnitView'", TextView.class);
    target.mWifiBarGraph = Utils.findRequiredViewAsType(source, R.id.wifi_bar_graph, "field 'mWifiBarGraph'", BarGraph.class);
    target.mMobileBarGraph = Utils.findRequiredViewAsType(source, R.id.mobile_bar_graph, "field 'mMobileBarGraph'", BarGraph.class);
    target.mAdLayout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'mAdLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AppDetailActivity target = this.target;
    // A second call fails here instead of writing to an activity that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so any later call hits the check above.
    this.target = null;

    target.mDrawerLayout = null;
    target.mNavigationView = null;
    target.mToolbar = null;
    target.mContentLayout = null;
    target.mAppIconView = null;
    target.mAppNameView = null;
    target.mProcessNameView = null;
    target.mAppExcludeButton = null;
    target.mAppInfoButton = null;
    target.mTxWifiValueView = null;
    target.mTxWifiValueUnitView = null;
    target.mRxWifiValueView = null;
    target.mRxWifiValueUnitView = null;
    target.mTxMobileValueView = null;
    target.mTxMobileValueUnitView = null;
    target.mRxMobileValueView = null;
    target.mRxMobileValueUnitView = null;
    target.mWifiBarGraph = null;
    target.mMobileBarGraph = null;
    target.mAdLayout = null;

    // Listeners are removed through the raw views saved in the constructor, since the activity's
    // button fields are already null at this point.
    viewAppExcludeButton.setOnClickListener(null);
    viewAppExcludeButton = null;
    viewAppInfoButton.setOnClickListener(null);
    viewAppInfoButton = null;
  }
}
