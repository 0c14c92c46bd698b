/*
 * Binds WifiDetailActivity's views by id. The constructor fetches each required view from the
 * root, verifies its type and stores it on the activity, and unbind() nulls the same fields in one
 * pass. Unlike the other detail bindings, its content container is a FrameLayout, and it has a
 * ViewPager with a LineIndicatorView instead of a bar graph.
 */
package com.synodor.app.trafficmonitor.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synodor.app.trafficmonitor.R;
import com.synodor.app.trafficmonitor.view.LineIndicatorView;
import com.google.android.material.navigation.NavigationView;

public class WifiDetailActivity_ViewBinding implements Unbinder {
  private WifiDetailActivity target;

  public WifiDetailActivity_ViewBinding(WifiDetailActivity target, View source) {
    this.target = target;

    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'mNavigationView'", NavigationView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Typed as FrameLayout here, so the layout's content view must be a FrameLayout or the lookup
    // throws.
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentLayout'", FrameLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.mLineIndicatorView = Utils.findRequiredViewAsType(source, R.id.line_indicator_view, "field 'mLineIndicatorView'", LineIndicatorView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmptyView'", TextView.class);
    target.mAdLayout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'mAdLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WifiDetailActivity target = this.target;
    // Throws on a second call because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawerLayout = null;
    target.mNavigationView = null;
    target.mToolbar = null;
    target.mContentLayout = null;
    target.mPager = null;
    target.mLineIndicatorView = null;
    target.mEmptyView = null;
    target.mAdLayout = null;
  }
}
