/*
 * Binds the views of a WifiDetailPageFragment layout to fields on the fragment, and later releases
 * them. The constructor looks up each view by id in source, casts it to the field's type and
 * stores it on the target. unbind() nulls those same fields and can run only once per binding.
 */
package com.synodor.app.trafficmonitor.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synodor.app.trafficmonitor.R;
import com.synodor.app.trafficmonitor.graph.BarGraph;

public class WifiDetailPageFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind(). Once it is null, the bindings count as
   * cleared.
   */
  private WifiDetailPageFragment target;

  public WifiDetailPageFragment_ViewBinding(WifiDetailPageFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type. The quoted
    // string names the field in that error.
    target.mSsidNameView = Utils.findRequiredViewAsType(source, R.id.ssid_name, "field 'mSsidNameView'", TextView.class);
    target.mTotalValueView = Utils.findRequiredViewAsType(source, R.id.total_value, "field 'mTotalValueView'", TextView.class);
    target.mTotalValueUnitView = Utils.findRequiredViewAsType(source, R.id.total_value_unit, "field 'mTotalValueUnitView'", TextView.class);
    target.mTxValueView = Utils.findRequiredViewAsType(source, R.id.tx_value, "field 'mTxValueView'", TextView.class);
    target.mTxValueUnitView = Utils.findRequiredViewAsType(source, R.id.tx_value_unit, "field 'mTxValueUnitView'", TextView.class);
    target.mRxValueView = Utils.findRequiredViewAsType(source, R.id.rx_value, "field 'mRxValueView'", TextView.class);
    target.mRxValueUnitView = Utils.findRequiredViewAsType(source, R.id.rx_value_unit, "field 'mRxValueUnitView'", TextView.class);
    target.mBarGraph = Utils.findRequiredViewAsType(source, R.id.bar_graph, "field 'mBarGraph'", BarGraph.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    WifiDetailPageFragment target = this.target;
    // A second unbind() call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to views from the released layout.
    target.mSsidNameView = null;
    target.mTotalValueView = null;
    target.mTotalValueUnitView = null;
    target.mTxValueView = null;
    target.mTxValueUnitView = null;
    target.mRxValueView = null;
    target.mRxValueUnitView = null;
    target.mBarGraph = null;
    target.mListView = null;
  }
}
