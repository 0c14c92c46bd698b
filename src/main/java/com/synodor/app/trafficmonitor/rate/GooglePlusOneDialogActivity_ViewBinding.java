/*
 * Links the activity's bound field and click handler to views found in a source view tree, then
 * releases them. The constructor stores the +1 button into the activity and routes close-button
 * clicks to onClickCloseButton. unbind clears both, and it may succeed only once.
 */
package com.synodor.app.trafficmonitor.rate;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synodor.app.trafficmonitor.R;
import com.google.android.gms.plus.PlusOneButton;

public class GooglePlusOneDialogActivity_ViewBinding implements Unbinder {
  private GooglePlusOneDialogActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View viewCloseButton;

  public GooglePlusOneDialogActivity_ViewBinding(final GooglePlusOneDialogActivity target,
      View source) {
    this.target = target;

    View view;
    target.mPlusOneButton = Utils.findRequiredViewAsType(source, R.id.plus_one_button, "field 'mPlusOneButton'", PlusOneButton.class);
    view = Utils.findRequiredView(source, R.id.close_button, "method 'onClickCloseButton'");
    viewCloseButton = view;
    // The debouncing listener drops rapid repeat clicks, so finish is not triggered twice in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCloseButton();
      }
    });
  }

  @Override
  public void unbind() {
    GooglePlusOneDialogActivity target = this.target;
    // target is nulled below, so a second call always lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlusOneButton = null;

    viewCloseButton.setOnClickListener(null);
    viewCloseButton = null;
  }
}
