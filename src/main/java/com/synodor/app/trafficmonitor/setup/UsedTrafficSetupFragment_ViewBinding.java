/*
 * Finds the used-traffic value field in the inflated layout and stores it in
 * UsedTrafficSetupFragment, and unbind sets that field back to null. No listener is attached, so
 * no view needs to be kept here for clean-up.
 */
package com.synodor.app.trafficmonitor.setup;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synodor.app.trafficmonitor.R;

public class UsedTrafficSetupFragment_ViewBinding implements Unbinder {
  private UsedTrafficSetupFragment target;

  public UsedTrafficSetupFragment_ViewBinding(UsedTrafficSetupFragment target, View source) {
    this.target = target;

    target.mUsedTrafficValueEditText = Utils.findRequiredViewAsType(source, R.id.edittext_used_traffic_value, "field 'mUsedTrafficValueEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    UsedTrafficSetupFragment target = this.target;
    // Single-use, like the other bindings: a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUsedTrafficValueEditText = null;
  }
}
