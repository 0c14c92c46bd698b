/*
 * Binds an AppTrafficListFragment's views from a root view and routes taps on the sort button to
 * the fragment. The constructor fills the fragment fields in one pass. unbind nulls those fields,
 * then detaches the button's listener, and throws if it is called a second time.
 */
package com.synodor.app.trafficmonitor.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amazon.device.ads.AdLayout;
import com.synodor.app.trafficmonitor.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

@SuppressWarnings("ALL")
public class AppTrafficListFragment_ViewBinding implements Unbinder {
  private AppTrafficListFragment target;

  /**
   * Held only so unbind can remove the click listener after the fragment's own field for this
   * button has been nulled.
   */
  private View sortFabView;

  public AppTrafficListFragment_ViewBinding(final AppTrafficListFragment target, View source) {
    this.target = target;

    // The ad view and swipe layout are optional, so they are null for layouts without those ids;
    // the other three lookups throw instead.
    target.mAmazonAdLayout = Utils.findOptionalViewAsType(source, R.id.amazon_ad_view, "field 'mAmazonAdLayout'", AdLayout.class);
    target.mSwipeLayout = Utils.findOptionalViewAsType(source, R.id.swipe_layout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid, "field 'mGridView'", RecyclerView.class);
    View view;
    // The description names both the field and the method because the exception message uses it
    // when sort_fab is missing.
    view = Utils.findRequiredView(source, R.id.sort_fab, "field 'mSortFloatingActionButton' and method 'onClickSortFloatingActionButton'");
    target.mSortFloatingActionButton = Utils.castView(view, R.id.sort_fab, "field 'mSortFloatingActionButton'", FloatingActionButton.class);
    sortFabView = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself on a later
    // main-thread pass, so rapid taps do not stack calls to the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickSortFloatingActionButton();
      }
    });
    target.mEmptyTextView = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmptyTextView'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AppTrafficListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAmazonAdLayout = null;
    target.mSwipeLayout = null;
    target.mGridView = null;
    target.mSortFloatingActionButton = null;
    target.mEmptyTextView = null;
    target.mProgressBar = null;

    // Removing the listener drops the view's hold on the anonymous listener, which captures the
    // fragment.
    sortFabView.setOnClickListener(null);
    sortFabView = null;
  }
}
