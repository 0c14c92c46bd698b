/*
 * Binds MobileDetailActivity's views by id through ButterKnife. The constructor looks up each view
 * in the given root, checks its type and assigns it to the matching activity field, and unbind()
 * sets those same fields back to null. No click listeners are registered, so unbinding only clears
 * fields. unbind() must run at most once per binding; a second call throws because the stored
 * target is already null.
 */
package com.synodor.app.trafficmonitor.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synodor.app.trafficmonitor.R;
import com.synodor.app.trafficmonitor.graph.BarGraph;
import com.google.android.material.navigation.NavigationView;

public class MobileDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind(); null afterwards marks the binding as
   * released.
   */
  private MobileDetailActivity target;

  public MobileDetailActivity_ViewBinding(MobileDetailActivity target, View source) {
    this.target = target;

    // A lookup throws if its id is missing from source or the view there has a different type; the
    // field name in quotes identifies the failure.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'mNavigationView'", NavigationView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentLayout'", LinearLayout.class);
    target.mTotalValueView = Utils.findRequiredViewAsType(source, R.id.total_value, "field 'mTotalValueView'", TextView.class);
    target.mTotalValueUnitView = Utils.findRequiredViewAsType(source, R.id.total_value_unit, "field 'mTotalValueUnitView'", TextView.class);
    target.mTxValueView = Utils.findRequiredViewAsType(source, R.id.tx_value, "field 'mTxValueView'", TextView.class);
    target.mTxValueUnitView = Utils.findRequiredViewAsType(source, R.id.tx_value_unit, "field 'mTxValueUnitView'", TextView.class);
    target.mRxValueView = Utils.findRequiredViewAsType(source, R.id.rx_value, "field 'mRxValueView'", TextView.class);
    target.mRxValueUnitView = Utils.findRequiredViewAsType(source, R.id.rx_value_unit, "field 'mRxValueUnitView'", TextView.class);
    // mBarGraph uses the app's own BarGraph class, so the layout's bar_graph view must be that
    // class for the type check to pass.
    target.mBarGraph = Utils.findRequiredViewAsType(source, R.id.bar_graph, "field 'mBarGraph'", BarGraph.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmptyView'", TextView.class);
    target.mAdLayout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'mAdLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MobileDetailActivity target = this.target;
    // Repeat calls fail here rather than acting on a target that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing fields means the guard above trips on any later call.
    this.target = null;

    target.mDrawerLayout = null;
    target.mNavigationView = null;
    target.mToolbar = null;
    target.mContentLayout = null;
    target.mTotalValueView = null;
    target.mTotalValueUnitView = null;
    target.mTxValueView = null;
    target.mTxValueUnitView = null;
    target.mRxValueView = null;
    target.mRxValueUnitView = null;
    target.mBarGraph = null;
    target.mListView = null;
    target.mEmptyView = null;
    target.mAdLayout = null;
  }
}
