/*
 * Connects a SetupActivity to its layout. It stores the toolbar, pager, back button and next
 * button in the activity, and routes clicks on the two buttons to onClickBackButton and
 * onClickNextButton. The two button views are also kept here so unbind can remove their listeners.
 * unbind may run only once: it nulls the four activity fields and detaches both listeners, so the
 * views no longer refer to the activity.
 */
package com.synodor.app.trafficmonitor.setup;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synodor.app.trafficmonitor.R;

public class SetupActivity_ViewBinding implements Unbinder {
  private SetupActivity target;

  /**
   * Same object as target.mBackButton, but kept here because unbind clears the activity field
   * first and still needs the view afterwards.
   */
  private View viewBackButton;

  private View viewNextButton;

  public SetupActivity_ViewBinding(final SetupActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    // A single lookup serves both the field and the click binding. The description names both
    // uses, so an error for a missing id reports each of them.
    view = Utils.findRequiredView(source, R.id.back_button, "field 'mBackButton' and method 'onClickBackButton'");
    target.mBackButton = Utils.castView(view, R.id.back_button, "field 'mBackButton'", Button.class);
    viewBackButton = view;
    // Clicks that come in rapid succession are debounced before onClickBackButton runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackButton();
      }
    });
    // The next button is bound the same way as the back button: one lookup, a cast for the field
    // and a debounced click listener.
    view = Utils.findRequiredView(source, R.id.next_button, "field 'mNextButton' and method 'onClickNextButton'");
    target.mNextButton = Utils.castView(view, R.id.next_button, "field 'mNextButton'", Button.class);
    viewNextButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNextButton();
      }
    });
  }

  @Override
  public void unbind() {
    SetupActivity target = this.target;
    // A second call throws instead of clearing nothing without notice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mPager = null;
    target.mBackButton = null;
    target.mNextButton = null;

    // The listeners are removed through the views kept in this object, because the activity's own
    // button fields were set to null just above.
    viewBackButton.setOnClickListener(null);
    viewBackButton = null;
    viewNextButton.setOnClickListener(null);
    viewNextButton = null;
  }
}
