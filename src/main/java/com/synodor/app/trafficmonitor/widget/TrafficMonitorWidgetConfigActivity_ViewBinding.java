/*
 * Binds the views of the widget configuration screen into fields of the activity and routes the OK
 * button's clicks to the activity's onClickOkButton. The constructor looks up each view by id
 * under the source view and fails if one is missing or has the wrong type. unbind reverses this by
 * clearing the fields and the click listener, and may be called only once.
 */
package com.synodor.app.trafficmonitor.widget;

import android.view.View;
import android.widget.Spinner;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synodor.app.trafficmonitor.R;

public class TrafficMonitorWidgetConfigActivity_ViewBinding implements Unbinder {
  private TrafficMonitorWidgetConfigActivity target;

  /**
   * Kept so that unbind can remove the click listener from the OK button.
   */
  private View okButtonView;

  public TrafficMonitorWidgetConfigActivity_ViewBinding(final TrafficMonitorWidgetConfigActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTargetPeriodSpinner = Utils.findRequiredViewAsType(source, R.id.target_period_spinner, "field 'mTargetPeriodSpinner'", Spinner.class);
    target.mTargetNetworkTypeSpinner = Utils.findRequiredViewAsType(source, R.id.target_network_type_spinner, "field 'mTargetNetworkTypeSpinner'", Spinner.class);
    target.mUnitSwitch = Utils.findRequiredViewAsType(source, R.id.unit_switch, "field 'mUnitSwitch'", ToggleButton.class);
    target.mBackgroundColorView = Utils.findRequiredView(source, R.id.background_color_view, "field 'mBackgroundColorView'");
    // The description string appears in the error raised if no view has this id.
    view = Utils.findRequiredView(source, R.id.ok_button, "method 'onClickOkButton'");
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickOkButton();
      }
    });
  }

  @Override
  public void unbind() {
    TrafficMonitorWidgetConfigActivity target = this.target;
    // A second call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTargetPeriodSpinner = null;
    target.mTargetNetworkTypeSpinner = null;
    target.mUnitSwitch = null;
    target.mBackgroundColorView = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    okButtonView.setOnClickListener(null);
    okButtonView = null;
  }
}
