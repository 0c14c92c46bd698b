/*
 * Lets the user choose the settings for one home-screen widget and saves them. onCreate inflates
 * the binding, readIntentExtras overrides the field defaults with any extras IntentFactory put in
 * the launch intent, and initViews copies those fields into the views. The two color fields change
 * through picker dialogs, while the period, network, unit and button choices are read from the
 * views only when Save is pressed. saveSettings writes all six values to shared preferences under
 * keys prefixed by the widget id (widget 42 gives "42_period_type"), commits, refreshes the widget
 * providers and returns RESULT_OK with the id.
 */
package com.synodor.app.trafficmonitor.widget;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RemoteViews;

import java.util.List;
import java.util.Objects;

import util.NetworkTypes;
import util.PrefsProvider;

import com.synodor.app.trafficmonitor.R;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import databinding.ConfigBinding;

/**
 * ウィジェットの設定を行うActivity
 */
public final class TrafficMonitorWidgetConfigActivity extends Activity {
    /**
     * The constructor is private, so callers can build launch intents only through this one shared
     * instance.
     */
    public static final IntentFactory FACTORY = new IntentFactory();
    private static final String TAG = TrafficMonitorWidgetConfigActivity.class.getSimpleName();

    /**
     * Starts at 0, which is the value of AppWidgetManager.INVALID_APPWIDGET_ID, so initViews
     * treats an id not supplied by extras as missing.
     */
    private int appWidgetId;
    /**
     * A position in the period spinner; the default 0 selects its first entry.
     */
    private int periodType;
    /**
     * Compared with the spinner item text; if no item matches, position 0 ("MOBILE") is selected.
     */
    private String targetNetwork = "MOBILE";
    private boolean unitIsGb;
    /**
     * Color.parseColor reads #AARRGGBB, so the first byte is alpha: ff here is opaque, while bb in
     * the background color is partly transparent.
     */
    private int textColor = Color.parseColor("#fffafafa");
    private int backgroundColor = Color.parseColor("#bb212121");
    private boolean showButtons = true;

    private ConfigBinding binding;

    /**
     * Runs after readIntentExtras, so every init call below shows values already overridden from
     * the intent. The cancel result is set first so that leaving without saving reports a cancel
     * to the widget host.
     */
    private void initViews() {
        // ウィジェットとして呼ばれた時のResult
        setResult(RESULT_CANCELED);

        // ウィジェットとして呼ばれていない場合、Intentから取得
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            // This is a fallback to the standard widget-id extra when the "app_widget_id" extra
            // was absent or invalid.
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            }
        }

        // An invalid id means no widget to configure. finish() does not return from this method, so
        // the views below are still set up.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
        }

        // These calls only seed the views from the fields; apart from the colors, the user's edits
        // are not copied back to the fields.
        initPeriodSpinner();
        initNetworkSpinner();
        initUnitCheckbox();
        initTextColorView();
        initBackgroundColorView();
        initShowButtonsCheckbox();
        initSaveButton();
    }

    /**
     * 背景色設定View
     */
    private void initBackgroundColorView() {
        binding.backgroundColorView.setBackgroundColor(backgroundColor);
        binding.backgroundColorView.setOnClickListener(view -> showBackgroundColorDialog(this, view));
    }

    /**
     * Opens the picker preset to the current background color; OK hands the choice to
     * applyBackgroundColor, and Cancel leaves the field as it was.
     */
    private static void showBackgroundColorDialog(TrafficMonitorWidgetConfigActivity activity, View view) {
        ColorPickerDialogBuilder.with(activity, R.style.Theme_AppCompat_Light_Dialog_MinWidth)
                .setTitle(R.string.appwidget_config_label_background_color)
                .initialColor(activity.backgroundColor)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(10)
                .setPositiveButton(android.R.string.ok, (dialog, selectedColor, allColors) -> {
                    applyBackgroundColor(activity, dialog, selectedColor, allColors);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .build().show();
    }

    private static void applyBackgroundColor(TrafficMonitorWidgetConfigActivity activity, DialogInterface dialog, int selectedColor, Integer[] allColors) {
        // Both the field and the swatch are updated, because saveSettings persists the field and
        // the swatch is what the user sees.
        activity.backgroundColor = selectedColor;
        activity.binding.backgroundColorView.setBackgroundColor(activity.backgroundColor);
    }

    /**
     * 保存ボタンの初期化
     */
    private void initSaveButton() {
        binding.saveButton.setOnClickListener(view -> handleSaveClick(this, view));
    }

    /**
     * A static helper that gets the activity as a parameter and runs saveSettings.
     */
    private static void handleSaveClick(TrafficMonitorWidgetConfigActivity activity, View view) {
        activity.saveSettings();
    }

    /**
     * ボタン表示チェックボックス
     */
    private void initShowButtonsCheckbox() {
        // Only seeds the checkbox; saveSettings reads its checked state, not showButtons.
        binding.showButtonsCheckBox.setChecked(showButtons);
    }

    /**
     * ネットワーク選択スピナー初期化
     */
    private void initNetworkSpinner() {
        // ネットワーク種別の選択項目を登録
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(
                this,
                android.R.layout.simple_spinner_item
        );
        spinnerAdapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);
        // The first two items are fixed, so "MOBILE" is always position 0 and "WIFI" position 1;
        // subscriber IDs follow in the order returned.
        spinnerAdapter.add("MOBILE");
        spinnerAdapter.add("WIFI");
        List<String> subscribeIds = NetworkTypes.getSubscriberIds(this);
        for (String subscribeId : subscribeIds) {
            spinnerAdapter.add(subscribeId);
        }

        binding.networkSpinner.setAdapter(spinnerAdapter);

        // The loop keeps the last matching index: for targetNetwork "WIFI" it ends at 1.
        // Objects.equals accepts a null targetNetwork, which matches nothing and leaves 0.
        int spinnerSelectNumber = 0;
        for (int i = 0, c = spinnerAdapter.getCount(); i < c; i++) {
            String iterationValue = spinnerAdapter.getItem(i);
            if (Objects.equals(iterationValue, targetNetwork)) {
                spinnerSelectNumber = i;
            }
        }
        binding.networkSpinner.setSelection(spinnerSelectNumber);
    }

    /**
     * 期間選択スピナー初期化
     */
    private void initPeriodSpinner() {
        // periodType is used directly as a spinner position, the same kind of value saveSettings
        // stores from getSelectedItemPosition.
        binding.periodSpinner.setSelection(periodType);
    }

    /**
     * 文字色選択View
     */
    private void initTextColorView() {
        binding.textColorView.setBackgroundColor(textColor);
        binding.textColorView.setOnClickListener(view -> showTextColorDialog(this, view));
    }

    /**
     * Same flow as the background dialog, but preset to and writing textColor.
     */
    private static void showTextColorDialog(TrafficMonitorWidgetConfigActivity activity, View view) {
        ColorPickerDialogBuilder.with(activity, R.style.Theme_AppCompat_Light_Dialog_MinWidth)
                .setTitle(R.string.appwidget_config_label_text_color)
                .initialColor(activity.textColor)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(10)
                .setPositiveButton(android.R.string.ok, (dialog, color, allColors) -> {
                    applyTextColor(activity, dialog, color, allColors);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .build().show();
    }

    private static void applyTextColor(TrafficMonitorWidgetConfigActivity activity, DialogInterface dialog, int color, Integer[] allColors) {
        activity.textColor = color;
        activity.binding.textColorView.setBackgroundColor(activity.textColor);
    }

    /**
     * 単位チェックボックス
     */
    private void initUnitCheckbox() {
        binding.unitCheckBox.setChecked(unitIsGb);
    }

    /**
     * Intentから初期値を取得
     */
    private void readIntentExtras() {
        // Each key overrides its field only when present, so an intent without extras, or with
        // only some of them, keeps the field defaults.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }

        if (extras.containsKey("app_widget_id")) {
            // Reading "app_widget_id" here lets initViews skip the standard widget-id extra
            // whenever this one holds a valid id.
            appWidgetId = extras.getInt("app_widget_id");
        }

        if (extras.containsKey("target_period_type")) {
            periodType = extras.getInt("target_period_type");
        }

        if (extras.containsKey("target_network")) {
            targetNetwork = extras.getString("target_network");
        }

        if (extras.containsKey("is_unit_gb")) {
            unitIsGb = extras.getBoolean("is_unit_gb");
        }

        if (extras.containsKey("text_color")) {
            textColor = extras.getInt("text_color");
        }

        if (extras.containsKey("background_color")) {
            backgroundColor = extras.getInt("background_color");
        }

        if (extras.containsKey("show_buttons")) {
            showButtons = extras.getBoolean("show_buttons", true);
        }
    }

    /**
     * 入力された設定値を保存する
     */
    private void saveSettings() {
        // 作成するウィジェットを表すプロバイダを取得
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);

        // ウィジェットデザインを取得
        RemoteViews appWidgetView = new RemoteViews(getPackageName(), R.layout.widget_4x1);

        // 設定値の永続化
        SharedPreferences.Editor editor = PrefsProvider.INSTANCE.getPreferences(this).edit();

        // 期間
        editor.putInt(appWidgetId + "_period_type",
                binding.periodSpinner.getSelectedItemPosition()
        );

        // ネットワーク種別
        editor.putString(appWidgetId + "_network_type",
                binding.networkSpinner.getSelectedItem().toString()
        );

        // 単位
        editor.putBoolean(appWidgetId + "_unit_is_gb",
                binding.unitCheckBox.isChecked());

        // 文字色
        editor.putInt(appWidgetId + "_text_color", textColor);

        // 背景色
        editor.putInt(appWidgetId + "_background_color", backgroundColor);

        // ボタン表示設定
        editor.putBoolean(appWidgetId + "_show_buttons", binding.showButtonsCheckBox.isChecked());

        // 同期で保存
        editor.commit();

        // ウィジェットを更新
        TrafficMonitor4x1WidgetProvider.Companion.updateAllWidgets(this);
        // Like the 4x1 call above, these run after commit(), so each provider reads the settings
        // just written.
        TrafficMonitor3x1WidgetProvider.Companion.updateAllWidgets(this);
        TrafficMonitor2x1WidgetProvider.Companion.updateAllWidgets(this);
        TrafficMonitor1x1WidgetProvider.Companion.updateAllWidgets(this);

        // 成功レスポンス
        Intent response = new Intent();
        // Returning the widget id with RESULT_OK is what tells the widget host that configuration
        // succeeded; without it the earlier RESULT_CANCELED would stand.
        response.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        setResult(RESULT_OK, response);

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ConfigBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The binding must exist before both calls, because initViews touches its views;
        // readIntentExtras must come first so the views show the intent's values.
        readIntentExtras();
        initViews();
    }

    public static final class IntentFactory {

        private IntentFactory() {
        }

        public Intent createIntent(
                Context context,
                int appWidgetId,
                String targetNetwork,
                int periodType,
                boolean unitIsGb,
                int textColor,
                int backgroundColor,
                boolean showButtons
        ) {
            // The extra keys written here are the ones readIntentExtras reads back, so any change
            // must be made in both places.
            Intent intent = new Intent(context, TrafficMonitorWidgetConfigActivity.class);
            intent.putExtra("app_widget_id", appWidgetId);
            intent.putExtra("target_network", targetNetwork);
            intent.putExtra("target_period_type", periodType);
            intent.putExtra("is_unit_gb", unitIsGb);
            intent.putExtra("text_color", textColor);
            intent.putExtra("background_color", backgroundColor);
            intent.putExtra("show_buttons", showButtons);
            return intent;
        }
    }
}
