/*
 * Shows the data-limit rules as a sorted list and lets the user add, edit and delete them through
 * a dialog. Each rule is stored as a JSON string in the limit-rule SharedPreferences, keyed by its
 * id. loadRules decodes every entry, sorts the rules and rebuilds the RecyclerView adapter. Each
 * dialog button that changes storage calls loadRules again, so the list matches what was saved.
 * onCreate binds the views and builds the shared network adapter before any dialog can open.
 */
package com.synodor.app.trafficmonitor.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synodor.app.trafficmonitor.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import json.JsonCodec;

import rule.LimitRule;
import rule.RuleIdComparator;
import rule.RuleLimitComparator;
import rule.RuleNetworkComparator;
import rule.RulePeriodComparator;
import rule.RuleTriggerComparator;

import util.PrefsProvider;
import util.ThemeColors;

import utils.CarrierNamesKt;

public class LimitRuleSettingActivity extends AppCompatActivity {

    /**
     * ButterKnife.bind in onCreate fills these fields through the generated binding class, which
     * assigns them directly, so they cannot be private.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.list)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty)
    AppCompatTextView mEmptyView;

    /**
     * The network choices are shared by every dialog. MOBILE and WIFI always come first, then the
     * visible carrier names, so the spinner is never empty and always has a selected item.
     */
    private ArrayAdapter<String> networkAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_limit_rule_settings);
        // Must run right after setContentView, because setupToolbar and loadRules both use the
        // bound views.
        ButterKnife.bind(this);

        setupToolbar();

        initNetworkAdapter();

        loadRules();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.limit_rule_settings, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_add_rule) {
            // Passing null tells showRuleDialog to create a new rule rather than edit an existing
            // one.
            showRuleDialog(null);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * ツールバーの初期化
     */
    private void setupToolbar() {
        mToolbar.setTitle(getTitle());
        mToolbar.setTitleTextColor(ThemeColors.getTitleTextColor(this));
        setSupportActionBar(mToolbar);
    }

    private void initNetworkAdapter() {

        // アダプターの生成
        networkAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
        networkAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // トラフィックタイプをアダプターに追加する
        networkAdapter.add("MOBILE");
        networkAdapter.add("WIFI");

        // ネットワーク名をアダプターに追加する
        for (String carrierName : CarrierNamesKt.getVisibleCarrierNames(this)) {
            networkAdapter.add(carrierName);
        }
    }

    /**
     * ルールを読み込む
     */
    private void loadRules() {
        // SharedPreferencesの取得
        SharedPreferences preferences = PrefsProvider.getLimitRulePreferences(this);

        // ルールリストを生成する
        List<LimitRule> rules = new ArrayList<>();
        JsonCodec jsonCodec = new JsonCodec();

        // Every stored value is read as a string and decoded into a LimitRule. The display order
        // does not rely on the map's iteration order, because the sorts below set it.
        for (Object key : preferences.getAll().keySet()) {
            rules.add(jsonCodec.fromJson(preferences.getString((String) key, ""), LimitRule.class));
        }

        // ルールをソートする（最後のソートが最優先となる）
        Collections.sort(rules, new RuleIdComparator());
        Collections.sort(rules, new RuleNetworkComparator());
        Collections.sort(rules, new RuleLimitComparator());
        Collections.sort(rules, new RuleTriggerComparator());
        // Collections.sort is stable, so each later sort keeps the earlier order among ties. This
        // last comparator sets the primary order, and RuleIdComparator only breaks the final
        // ties.
        Collections.sort(rules, new RulePeriodComparator());

        // LayoutManagerのスクロール位置を取得する
        Parcelable state = null;
        // The old layout manager's scroll state is saved before a new manager replaces it, so
        // reloading after an add, edit or delete keeps the list where it was. On the first call
        // there is no manager yet, and nothing is restored.
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager != null) {
            state = layoutManager.onSaveInstanceState();
        }

        // アダプターを生成する
        RecyclerView.Adapter adapter = new LimitRuleAdapter(this, rules);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        // LayoutManagerに状態をセットする
        if (state != null) {
            // Restores the saved scroll state into the new LinearLayoutManager set just above.
            mRecyclerView.getLayoutManager().onRestoreInstanceState(state);
        }

        // ルールが存在しない場合に表示されるテキストの表示/非表示を設定する
        updateEmptyState();
    }

    /**
     * ルールが存在しない場合に表示されるテキストの表示/非表示を設定する
     */
    private void updateEmptyState() {
        // リストアダプターを取得する
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();

        // ルールが存在している場合はリストを表示し、ルールが存在しない場合は
        // その旨を表示する
        if (adapter != null && adapter.getItemCount() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * リストアダプター
     */
    private class LimitRuleAdapter extends RecyclerView.Adapter<LimitRuleAdapter.RuleViewHolder> {

        private LayoutInflater inflater;
        private PackageManager packageManager;
        /**
         * The sorted list built by loadRules; positions in it are the row positions shown on
         * screen.
         */
        private List<LimitRule> rules;

        /**
         * コンストラクタ
         */
        public LimitRuleAdapter(Context context, List<LimitRule> rules) {
            this.rules = rules;
            this.inflater = LayoutInflater.from(context);
            this.packageManager = context.getPackageManager();
        }

        @Override
        public RuleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.list_limit_rule, parent, false);
            return new RuleViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return rules.size();
        }

        @Override
        public void onBindViewHolder(RuleViewHolder holder, int position) {
            // Declared final so the click listener below can capture it and open the edit dialog
            // on this exact rule.
            final LimitRule rule = rules.get(position);

            String network = rule.getNetwork();

            int periodType = rule.getPeriodType();
            // periodType and unitType serve directly as indexes into the string arrays, so they
            // must follow the order of those arrays and of the dialog's spinners, which save the
            // same positions.
            String period = getResources().getStringArray(R.array.limit_rule_period_spinner_entries)[periodType];
            String limit = String.valueOf(rule.getLimitValue());
            String unit = getResources().getStringArray(R.array.mb_gb_entries)[rule.getUnitType()];
            String notificationTrigger = getResources().getString(R.string.label_notification_trigger_value, rule.getNotificationTrigger());

            holder.networkText.setText(network);
            // The row text is period, colon, number and unit, so a limit of 5 yields the period
            // entry followed by ":5" and the unit entry.
            holder.periodText.setText(period + ":" + limit + unit);
            holder.triggerText.setText(notificationTrigger);

            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRuleDialog(rule);
                }
            });
        }

        public class RuleViewHolder extends RecyclerView.ViewHolder {
            public View rootView;
            public AppCompatTextView networkText;
            public AppCompatTextView periodText;
            public AppCompatTextView triggerText;

            /**
             * The child views are looked up once here and reused on every bind of this holder.
             */
            public RuleViewHolder(View itemView) {
                super(itemView);
                rootView = itemView;
                networkText = (AppCompatTextView) itemView.findViewById(R.id.rule_text_network_name);
                periodText = (AppCompatTextView) itemView.findViewById(R.id.rule_text_value_period);
                triggerText = (AppCompatTextView) itemView.findViewById(R.id.rule_text_notification_trigger);
            }
        }
    }

    /**
     * 追加/編集用ダイアログを表示する
     *
     * @param rule null:ルール追加の場合、null以外：編集対象のルール
     */
    private void showRuleDialog(final LimitRule rule) {

        // ダイアログビューの生成
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_limit_rule_edit, null, false);

        // ウィジェットの取得
        final AppCompatSpinner networkSpinner = (AppCompatSpinner) view.findViewById(R.id.limit_network_type_spinner);
        final AppCompatSpinner periodSpinner = (AppCompatSpinner) view.findViewById(R.id.limit_period_type_spinner);
        final AppCompatEditText valueEditText = (AppCompatEditText) view.findViewById(R.id.limit_value_edittext);
        final AppCompatSpinner unitSpinner = (AppCompatSpinner) view.findViewById(R.id.limit_value_unit_type_spinner);
        final AppCompatSeekBar triggerSeekBar = (AppCompatSeekBar) view.findViewById(R.id.limit_notification_trigger_seekbar);
        final AppCompatTextView triggerPercentText = (AppCompatTextView) view.findViewById(R.id.limit_notification_trigger_percent_textview);

        // アダプターをスピナーにセットする
        networkSpinner.setAdapter(networkAdapter);

        // 初期値を設定する
        valueEditText.setText(String.valueOf(5));
        unitSpinner.setSelection(1);
        // The listener is set before the progress changes so those changes update the percent
        // label, which shows progress times 10: progress 8 shows 80.
        triggerSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                triggerPercentText.setText(getString(R.string.limit_rule_label_percent, progress * 10));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Adding the maximum to the current progress pushes a new rule's trigger to the top of the
        // bar, because progress is clamped to the maximum.
        triggerSeekBar.incrementProgressBy(triggerSeekBar.getMax());
        if (rule != null) {
            String network = rule.getNetwork();
            networkSpinner.setSelection(networkAdapter.getPosition(network));
            periodSpinner.setSelection(rule.getPeriodType());
            valueEditText.setText(String.valueOf(rule.getLimitValue()));
            unitSpinner.setSelection(rule.getUnitType());
            // The stored trigger is divided by 10 to get a bar position. Integer division means a
            // stored 85 shows as 8 and is saved back as 80 if the rule is edited.
            triggerSeekBar.setProgress(rule.getNotificationTrigger() / 10);
        }


        // AlertDialogの生成
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.dialog_title_limit_rule_editor);
        builder.setView(view);
        builder.setPositiveButton(rule != null ? R.string.dialog_button_label_edit : R.string.dialog_button_label_add, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // ネットワークを取得する
                String network = networkSpinner.getSelectedItem().toString();

                // ルールIDを取得する（新規作成か編集か）
                long id = (rule != null) ? rule.getId() : System.currentTimeMillis();

                // 期間を取得する
                int period = periodSpinner.getSelectedItemPosition();

                // 制限値を取得する
                int value;
                try {
                    // An empty entry, non-digits or a number beyond int range throws
                    // NumberFormatException. The click then returns without saving, and the dialog
                    // still closes, as AlertDialog buttons do after a click.
                    value = Integer.valueOf(valueEditText.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }

                // 単位を取得する
                int unit = unitSpinner.getSelectedItemPosition();

                // 監視通知のトリガーを取得する
                int notificationTrigger = triggerSeekBar.getProgress() * 10;

                // ルールを生成する
                LimitRule addedRule = new LimitRule(id, network, period, value, unit, notificationTrigger);

                // ルールを保存する
                SharedPreferences.Editor editor = PrefsProvider.getLimitRulePreferences(LimitRuleSettingActivity.this).edit();
                JsonCodec jsonCodec = new JsonCodec();
                editor.putString(String.valueOf(addedRule.getId()), jsonCodec.toJson(addedRule));
                // apply writes to disk in the background but updates the in-memory preferences at
                // once, so loadRules below already sees the new rule.
                editor.apply();

                // ダイアログを消す
                dialog.dismiss();

                // ルールを再読み込み
                loadRules();
            }
        });
        builder.setNegativeButton(R.string.dialog_button_label_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // The delete button appears only when editing, since a new rule has no stored key yet.
        if (rule != null) {
            builder.setNeutralButton(R.string.dialog_button_label_delete, new DialogInterface.OnClickListener() {
                         @Override
                         public void onClick(DialogInterface dialog, int which) {
                             String key = String.valueOf(rule.getId());
                             // Removes the rule's entry by its id key, then reloads the list so
                             // the rule disappears from it.
                             PrefsProvider.getLimitRulePreferences(LimitRuleSettingActivity.this).edit().remove(key).apply();
                             dialog.dismiss();
                             loadRules();
                         }
                     }
            );
        }

        // ダイアログを表示する
        builder.create().show();
    }
}
