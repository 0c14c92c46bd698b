/*
 * Connects a BaudRateSetupFragment to its inflated layout. The constructor finds the baud-rate
 * switch and stores it in the fragment, then makes clicks on the change-position button call the
 * fragment's onClickChangePositionButton. unbind may run only once; it clears the fragment's field
 * and removes the click listener so the button no longer refers to the fragment.
 */
package com.synodor.app.trafficmonitor.setup;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synodor.app.trafficmonitor.R;

public class BaudRateSetupFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private BaudRateSetupFragment target;

  /**
   * Kept only so unbind can remove the click listener; the button itself is not stored in the
   * fragment.
   */
  private View viewChangePositionButton;

  public BaudRateSetupFragment_ViewBinding(final BaudRateSetupFragment target, View source) {
    this.target = target;

    View view;
    target.mBaudRateSwitch = Utils.findRequiredViewAsType(source, R.id.switch_baud_rate, "field 'mBaudRateSwitch'", Switch.class);
    view = Utils.findRequiredView(source, R.id.button_change_position, "method 'onClickChangePositionButton'");
    viewChangePositionButton = view;
    // DebouncingOnClickListener collapses rapid repeated clicks, so a double tap does not call the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangePositionButton();
      }
    });
  }

  @Override
  public void unbind() {
    BaudRateSetupFragment target = this.target;
    // A binding is single-use: once cleared it cannot be cleared again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBaudRateSwitch = null;

    viewChangePositionButton.setOnClickListener(null);
    viewChangePositionButton = null;
  }
}
