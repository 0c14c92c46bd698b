/*
 * Looks up views by resource id in a given root view, stores them into MainActivity's fields, and
 * clears them again in unbind. The fields are set only in the constructor, and no click listeners
 * are attached.
 */
package com.synodor.app.trafficmonitor.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synodor.app.trafficmonitor.R;
import com.google.android.material.navigation.NavigationView;

@SuppressWarnings("ALL")
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Four lookups are required and throw IllegalStateException if the id is missing or the view has
   * another type. The pager and ad layout are optional and stay null when the layout lacks those
   * ids.
   */
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootLayout'", LinearLayout.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'mNavigationView'", NavigationView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mPager = Utils.findOptionalViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.mAdLayout = Utils.findOptionalViewAsType(source, R.id.ad_layout, "field 'mAdLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Clearing target before the fields makes a second unbind throw rather than pass silently.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mDrawerLayout = null;
    target.mNavigationView = null;
    target.mToolBar = null;
    target.mPager = null;
    target.mAdLayout = null;
  }
}
