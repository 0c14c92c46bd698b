/*
 * Edits four traffic limits (month, week, 3 days and day). Each limit is an enabled flag, a
 * whole-number value and a two-position unit, stored in the SharedPreferences returned by
 * PrefsProvider. ButterKnife binds the views in onCreateView. onViewCreated then loads the stored
 * settings into the controls, and onPause writes the controls back, so settings are stored each
 * time the fragment pauses. The checkbox handlers keep each value field and unit spinner enabled
 * only while its checkbox is checked. Loading and saving both read the bound views, so they must
 * run between binding in onCreateView and unbinding in onDestroyView.
 */
package com.synodor.app.trafficmonitor.setup;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.Unbinder;

import com.synodor.app.trafficmonitor.R;

import util.PrefsProvider;

public class TrafficLimitSetupFragment extends Fragment {
    private final static String TAG = TrafficLimitSetupFragment.class.getSimpleName();

    @BindView(R.id.checkbox_limit_set_month)
    CheckBox mMonthLimitSetCheckBox;
    @BindView(R.id.edittext_limit_set_month)
    EditText mMonthLimitSetEditText;
    @BindView(R.id.spinner_limit_set_month)
    Spinner mMonthLimitSetSpinner;
    @BindView(R.id.checkbox_limit_set_week)
    CheckBox mWeekLimitSetCheckBox;
    @BindView(R.id.edittext_limit_set_week)
    EditText mWeekLimitSetEditText;
    @BindView(R.id.spinner_limit_set_week)
    Spinner mWeekLimitSetSpinner;
    @BindView(R.id.checkbox_limit_set_3days)
    CheckBox m3DaysLimitSetCheckBox;
    @BindView(R.id.edittext_limit_set_3days)
    EditText m3DaysLimitSetEditText;
    @BindView(R.id.spinner_limit_set_3days)
    Spinner m3DaysLimitSetSpinner;
    @BindView(R.id.checkbox_limit_set_day)
    CheckBox mDayLimitSetCheckBox;
    @BindView(R.id.edittext_limit_set_day)
    EditText mDayLimitSetEditText;
    @BindView(R.id.spinner_limit_set_day)
    Spinner mDayLimitSetSpinner;

    /**
     * Holds the binding returned by ButterKnife.bind. It is null before onCreateView and after
     * onDestroyView.
     */
    private Unbinder mUnbinder;

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay;
     * newInstance simply calls it.
     */
    public TrafficLimitSetupFragment() {
    }

    public static TrafficLimitSetupFragment newInstance() {
        return new TrafficLimitSetupFragment();
    }

    /**
     * トラフィク枠設定用ViewをSharedPreferenceの値に合わせて初期化する。
     */
    private void initLimitViews() {
        // Loading the stored settings is currently the whole of view initialisation.
        loadLimitSettings();
    }

    /**
     * SharedPreferenceからトラフィク枠の設定値を読み込み、
     * 入力欄に反映する。
     */
    private void loadLimitSettings() {
        // Called from onViewCreated, so the fragment is attached and getActivity returns its host.
        SharedPreferences pref = PrefsProvider.getPreferences(getActivity());
        boolean monthEnabled = pref.getBoolean("pref_key_checkbox_traffic_limit_month", true);
        int monthValue = pref.getInt("pref_key_traffic_limit_month_value", 7);
        // Each unit is stored as a boolean and shown as a spinner position: true maps to 1, false
        // to 0. With nothing stored, the month limit shows enabled, with value 7 and unit position
        // 1.
        int monthPosition = pref.getBoolean("pref_key_traffic_limit_month_unit", true) ? 1 : 0;
        // The handler is called directly so the enabled state of the field and spinner follows the
        // stored flag. If the flag differs from the box's current state, setChecked fires the
        // bound listener. That re-enters the same handler with the same value, where setChecked
        // finds no change, so the calls stop there.
        onCheckedChangeCheckboxMonth(mMonthLimitSetCheckBox, monthEnabled);
        mMonthLimitSetEditText.setText(String.valueOf(monthValue));
        mMonthLimitSetSpinner.setSelection(monthPosition);
        // Week, 3-day and day limits default to disabled, unlike the month limit.
        boolean weekEnabled = pref.getBoolean("pref_key_checkbox_traffic_limit_week", false);
        int weekValue = pref.getInt("pref_key_traffic_limit_week_value", 2);
        int weekPosition = pref.getBoolean("pref_key_traffic_limit_week_unit", true) ? 1 : 0;
        onCheckedChangeCheckBoxWeek(mWeekLimitSetCheckBox, weekEnabled);
        mWeekLimitSetEditText.setText(String.valueOf(weekValue));
        mWeekLimitSetSpinner.setSelection(weekPosition);
        boolean threeDaysEnabled = pref.getBoolean("pref_key_checkbox_traffic_limit_3days", false);
        int threeDaysValue = pref.getInt("pref_key_traffic_limit_3days_value", 1);
        int threeDaysPosition = pref.getBoolean("pref_key_traffic_limit_3days_unit", true) ? 1 : 0;
        onCheckedChangeCheckBox3Days(m3DaysLimitSetCheckBox, threeDaysEnabled);
        m3DaysLimitSetEditText.setText(String.valueOf(threeDaysValue));
        m3DaysLimitSetSpinner.setSelection(threeDaysPosition);
        boolean dayEnabled = pref.getBoolean("pref_key_checkbox_traffic_limit_day", false);
        // The day limit has different defaults: value 100 and unit false, which gives spinner
        // position 0.
        int dayValue = pref.getInt("pref_key_traffic_limit_day_value", 100);
        int dayPosition = pref.getBoolean("pref_key_traffic_limit_day_unit", false) ? 1 : 0;
        onCheckedChangeCheckBoxDay(mDayLimitSetCheckBox, dayEnabled);
        mDayLimitSetEditText.setText(String.valueOf(dayValue));
        mDayLimitSetSpinner.setSelection(dayPosition);
    }

    /**
     * 入力欄に入力されたトラフィク枠の設定値をSharedPreferenceに保存する。
     */
    private void saveLimitSettings() {
        SharedPreferences pref = PrefsProvider.getPreferences(getActivity());
        // All twelve values go into one editor and are written together by the single apply at the
        // end.
        SharedPreferences.Editor editor = pref.edit();

        {
            boolean isEnable = mMonthLimitSetCheckBox.isChecked();
            int value;
            // Empty text, non-numeric text or a number beyond int range makes Integer.valueOf
            // throw, and 0 is stored instead. For example, "" is stored as 0 and "12" as 12.
            try { value = Integer.valueOf(mMonthLimitSetEditText.getText().toString()); } catch (NumberFormatException err) { value = 0; }
            // Only position 1 stores true. Position 0, or no selection at all, stores false, which
            // matches the mapping used when loading.
            boolean unit = mMonthLimitSetSpinner.getSelectedItemPosition() == 1;
            editor.putBoolean("pref_key_checkbox_traffic_limit_month", isEnable);
            editor.putInt("pref_key_traffic_limit_month_value", value);
            editor.putBoolean("pref_key_traffic_limit_month_unit", unit);
        }
        {
            boolean isEnabled = mWeekLimitSetCheckBox.isChecked();
            int value;
            try { value = Integer.valueOf(mWeekLimitSetEditText.getText().toString()); } catch (NumberFormatException err) { value = 0; }
            boolean unit = mWeekLimitSetSpinner.getSelectedItemPosition() == 1;
            editor.putBoolean("pref_key_checkbox_traffic_limit_week", isEnabled);
            editor.putInt("pref_key_traffic_limit_week_value", value);
            editor.putBoolean("pref_key_traffic_limit_week_unit", unit);
        }
        {
            boolean isEnabled = m3DaysLimitSetCheckBox.isChecked();
            int value;
            try { value = Integer.valueOf(m3DaysLimitSetEditText.getText().toString()); } catch (NumberFormatException err) { value = 0; }
            boolean unit = m3DaysLimitSetSpinner.getSelectedItemPosition() == 1;
            editor.putBoolean("pref_key_checkbox_traffic_limit_3days", isEnabled);
            editor.putInt("pref_key_traffic_limit_3days_value", value);
            editor.putBoolean("pref_key_traffic_limit_3days_unit", unit);
        }
        {
            boolean isEnabled = mDayLimitSetCheckBox.isChecked();
            int value;
            try { value = Integer.valueOf(mDayLimitSetEditText.getText().toString()); } catch (NumberFormatException err) { value = 0; }
            boolean unit = mDayLimitSetSpinner.getSelectedItemPosition() == 1;
            editor.putBoolean("pref_key_checkbox_traffic_limit_day", isEnabled);
            editor.putInt("pref_key_traffic_limit_day_value", value);
            editor.putBoolean("pref_key_traffic_limit_day_unit", unit);
        }

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // onPause does not block on storage.
        editor.apply();
    }

    /**
     * 3日間のチェックボックスの状態を変更するメソッド
     *
     * @param view    チェック状態を変更するViewのインスタンス
     * @param checked 変更後の状態
     */
    @OnCheckedChanged(R.id.checkbox_limit_set_3days)
    void onCheckedChangeCheckBox3Days(CompoundButton view, boolean checked) {
        // When called by the listener the box already has this state, so this call changes
        // nothing. It only matters when loadLimitSettings calls the handler directly.
        view.setChecked(checked);
        // Disabled inputs are still read and saved by saveLimitSettings; the checkbox flag is
        // stored alongside them.
        m3DaysLimitSetEditText.setEnabled(checked);
        m3DaysLimitSetSpinner.setEnabled(checked);
    }

    /**
     * １日あたりのチェックボックスの状態を変更するメソッド
     *
     * @param view    チェック状態を変更するViewのインスタンス
     * @param checked 変更後の状態
     */
    @OnCheckedChanged(R.id.checkbox_limit_set_day)
    void onCheckedChangeCheckBoxDay(CompoundButton view, boolean checked) {
        view.setChecked(checked);
        mDayLimitSetEditText.setEnabled(checked);
        mDayLimitSetSpinner.setEnabled(checked);
    }

    /**
     * 1週間あたりのチェックボックスの状態を変更するメソッド
     *
     * @param view    チェック状態を変更するViewのインスタンス
     * @param checked 変更後の状態
     */
    @OnCheckedChanged(R.id.checkbox_limit_set_week)
    void onCheckedChangeCheckBoxWeek(CompoundButton view, boolean checked) {
        view.setChecked(checked);
        mWeekLimitSetEditText.setEnabled(checked);
        mWeekLimitSetSpinner.setEnabled(checked);
    }

    /**
     * 1ヶ月あたりのチェックボックスの状態を変更するメソッド
     *
     * @param view    チェック状態を変更するViewのインスタンス
     * @param checked 変更後の状態
     */
    @OnCheckedChanged(R.id.checkbox_limit_set_month)
    void onCheckedChangeCheckboxMonth(CompoundButton view, boolean checked) {
        view.setChecked(checked);
        mMonthLimitSetEditText.setEnabled(checked);
        mMonthLimitSetSpinner.setEnabled(checked);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_setup_traffic_limit, container, false);

        // The binding must finish before the view is returned, because onViewCreated reads the
        // bound fields straight away.
        mUnbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after onCreateView has bound every field, which loadLimitSettings needs.
        initLimitViews();
    }

    @Override
    public void onPause() {
        super.onPause();

        // onPause runs before onDestroyView, so the views are still bound when their values are
        // read here.
        saveLimitSettings();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Skips the call when binding never happened or was already undone, since the binding's
        // unbind throws on a second call.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
