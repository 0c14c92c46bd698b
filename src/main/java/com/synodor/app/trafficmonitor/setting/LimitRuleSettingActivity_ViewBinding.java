/*
 * Assigns LimitRuleSettingActivity's toolbar, list and empty-text fields from views found by id
 * under the given root. Construction fails at once if any of the three views is missing or has the
 * wrong type. unbind nulls those fields and this binder's target, so a second call throws
 * IllegalStateException.
 */
package com.synodor.app.trafficmonitor.setting;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synodor.app.trafficmonitor.R;

public class LimitRuleSettingActivity_ViewBinding implements Unbinder {
  private LimitRuleSettingActivity target;

  public LimitRuleSettingActivity_ViewBinding(LimitRuleSettingActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmptyView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    LimitRuleSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind call fail the check above.
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
  }
}
