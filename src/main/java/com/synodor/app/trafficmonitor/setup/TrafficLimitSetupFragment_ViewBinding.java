/*
 * Connects TrafficLimitSetupFragment to its layout. For each of the four periods it finds the
 * checkbox, the value field and the unit spinner, and stores all of them in the fragment. It also
 * forwards each checkbox's checked-state changes to the fragment's matching handler. The four
 * checkbox views are kept here so unbind can detach their listeners after clearing the fragment's
 * twelve fields. A binding can be cleared only once.
 */
package com.synodor.app.trafficmonitor.setup;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synodor.app.trafficmonitor.R;

public class TrafficLimitSetupFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call throws.
   */
  private TrafficLimitSetupFragment target;

  /**
   * The four checkbox views are kept for unbind, which detaches their listeners after the
   * fragment's own fields have already been cleared.
   */
  private View viewMonthCheckBox;

  private View viewWeekCheckBox;

  private View view3DaysCheckBox;

  private View viewDayCheckBox;

  public TrafficLimitSetupFragment_ViewBinding(final TrafficLimitSetupFragment target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the checked-change binding, and the description names
    // both.
    view = Utils.findRequiredView(source, R.id.checkbox_limit_set_month, "field 'mMonthLimitSetCheckBox' and method 'onCheckedChangeCheckboxMonth'");
    target.mMonthLimitSetCheckBox = Utils.castView(view, R.id.checkbox_limit_set_month, "field 'mMonthLimitSetCheckBox'", CheckBox.class);
    viewMonthCheckBox = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // The handler calls setChecked on p0 with the state p1 it already has, so no second change
        // event follows.
        target.onCheckedChangeCheckboxMonth(p0, p1);
      }
    });
    // Attaching the listener above does not fire it, so the handler, which uses this field and
    // spinner, cannot run before they are assigned here.
    target.mMonthLimitSetEditText = Utils.findRequiredViewAsType(source, R.id.edittext_limit_set_month, "field 'mMonthLimitSetEditText'", EditText.class);
    target.mMonthLimitSetSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_limit_set_month, "field 'mMonthLimitSetSpinner'", Spinner.class);
    // Week, 3-day and day controls are bound in the same order as the month ones: checkbox and
    // listener first, then the field and spinner.
    view = Utils.findRequiredView(source, R.id.checkbox_limit_set_week, "field 'mWeekLimitSetCheckBox' and method 'onCheckedChangeCheckBoxWeek'");
    target.mWeekLimitSetCheckBox = Utils.castView(view, R.id.checkbox_limit_set_week, "field 'mWeekLimitSetCheckBox'", CheckBox.class);
    viewWeekCheckBox = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChangeCheckBoxWeek(p0, p1);
      }
    });
    target.mWeekLimitSetEditText = Utils.findRequiredViewAsType(source, R.id.edittext_limit_set_week, "field 'mWeekLimitSetEditText'", EditText.class);
    target.mWeekLimitSetSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_limit_set_week, "field 'mWeekLimitSetSpinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.checkbox_limit_set_3days, "field 'm3DaysLimitSetCheckBox' and method 'onCheckedChangeCheckBox3Days'");
    target.m3DaysLimitSetCheckBox = Utils.castView(view, R.id.checkbox_limit_set_3days, "field 'm3DaysLimitSetCheckBox'", CheckBox.class);
    view3DaysCheckBox = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChangeCheckBox3Days(p0, p1);
      }
    });
    target.m3DaysLimitSetEditText = Utils.findRequiredViewAsType(source, R.id.edittext_limit_set_3days, "field 'm3DaysLimitSetEditText'", EditText.class);
    target.m3DaysLimitSetSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_limit_set_3days, "field 'm3DaysLimitSetSpinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.checkbox_limit_set_day, "field 'mDayLimitSetCheckBox' and method 'onCheckedChangeCheckBoxDay'");
    target.mDayLimitSetCheckBox = Utils.castView(view, R.id.checkbox_limit_set_day, "field 'mDayLimitSetCheckBox'", CheckBox.class);
    viewDayCheckBox = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChangeCheckBoxDay(p0, p1);
      }
    });
    target.mDayLimitSetEditText = Utils.findRequiredViewAsType(source, R.id.edittext_limit_set_day, "field 'mDayLimitSetEditText'", EditText.class);
    target.mDayLimitSetSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_limit_set_day, "field 'mDayLimitSetSpinner'", Spinner.class);
  }

  @Override
  public void unbind() {
    TrafficLimitSetupFragment target = this.target;
    // A binding is single-use; a repeated call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twelve fragment fields are cleared here, so any fragment code that reads them after
    // onDestroyView would find null.
    target.mMonthLimitSetCheckBox = null;
    target.mMonthLimitSetEditText = null;
    target.mMonthLimitSetSpinner = null;
    target.mWeekLimitSetCheckBox = null;
    target.mWeekLimitSetEditText = null;
    target.mWeekLimitSetSpinner = null;
    target.m3DaysLimitSetCheckBox = null;
    target.m3DaysLimitSetEditText = null;
    target.m3DaysLimitSetSpinner = null;
    target.mDayLimitSetCheckBox = null;
    target.mDayLimitSetEditText = null;
    target.mDayLimitSetSpinner = null;

    ((CompoundButton) viewMonthCheckBox).setOnCheckedChangeListener(null);
    // Each checkbox's listener is removed before its reference is dropped. The field is typed
    // View, so it is cast back to CompoundButton to reach setOnCheckedChangeListener.
    viewMonthCheckBox = null;
    ((CompoundButton) viewWeekCheckBox).setOnCheckedChangeListener(null);
    viewWeekCheckBox = null;
    ((CompoundButton) view3DaysCheckBox).setOnCheckedChangeListener(null);
    view3DaysCheckBox = null;
    ((CompoundButton) viewDayCheckBox).setOnCheckedChangeListener(null);
    viewDayCheckBox = null;
  }
}
