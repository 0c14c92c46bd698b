/*
 * Shows one page of Wi-Fi traffic for a single SSID over a time span that is split into equal
 * sections. The page's arguments (SSID, period type, span start and end, and page position) are
 * read in onCreate. Each onStart reloads that span's records from TrafficRepository and rebuilds
 * everything from them: summary totals, one bar per section, two scale lines, axis labels and one
 * list row per section. Records are bucketed into PeriodUtils.count(periodType) sections by end
 * time, with negative byte counts clamped to zero. The page position selects an indicator color
 * that is shared by the SSID title and the bars.
 */
package com.synodor.app.trafficmonitor.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.synodor.app.trafficmonitor.R;
import com.synodor.app.trafficmonitor.adapter.TrafficRow;
import com.synodor.app.trafficmonitor.adapter.TrafficRowAdapter;
import x1.DataRecord;
import u1.AxisLabel;
import com.synodor.app.trafficmonitor.graph.BarGraph;
import u1.BarEntry2;
import u1.LimitLine;
import com.synodor.app.trafficmonitor.util.TrafficRepository;

import util.ChartScale;
import util.PeriodUtils;
import util.ThemeColors;
import util.TrafficFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WifiDetailPageFragment extends Fragment {

    private String ssidName;
    /**
     * Stays 0 when the argument is absent, because readArguments only overwrites keys that are
     * present.
     */
    private int periodType = 0;
    /**
     * Span bounds in epoch milliseconds; each record's end time must map to a section index in
     * 0..sectionCount-1, or the bucketing loops throw.
     */
    private long sectionStartMillis;
    private long sectionEndMillis;
    /**
     * Page index, used only to pick the theme indicator color.
     */
    private int position;
    /**
     * Set by loadTraffics on each refresh and read by the summary, bar and row builders, so it
     * must be loaded first.
     */
    private List<DataRecord> trafficList;
    /**
     * Clamped byte sums computed by loadTraffics and shown by updateSummaryViews.
     */
    private long totalBytes;
    private long rxTotal;
    private long txTotal;

    /**
     * Rebuilt on every refresh and handed to a new adapter.
     */
    private List<TrafficRow> trafficRows;

    @BindView(R.id.ssid_name)
    TextView mSsidNameView;
    @BindView(R.id.total_value)
    TextView mTotalValueView;
    @BindView(R.id.total_value_unit)
    TextView mTotalValueUnitView;
    @BindView(R.id.tx_value)
    TextView mTxValueView;
    @BindView(R.id.tx_value_unit)
    TextView mTxValueUnitView;
    @BindView(R.id.rx_value)
    TextView mRxValueView;
    @BindView(R.id.rx_value_unit)
    TextView mRxValueUnitView;
    @BindView(R.id.bar_graph)
    BarGraph mBarGraph;
    @BindView(R.id.list)
    ListView mListView;

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    private Unbinder mUnbinder;

    public WifiDetailPageFragment() {
    }

    /**
     * Values travel in the arguments Bundle under the same keys that readArguments looks for, so
     * they survive the system recreating the fragment.
     */
    public static WifiDetailPageFragment newInstance(String ssidName,
                                                     int periodType,
                                                     long sectionStartMillis,
                                                     long sectionEndMillis,
                                                     int position) {
        WifiDetailPageFragment fragment = new WifiDetailPageFragment();
        Bundle args = new Bundle();
        args.putString("ssid_name", ssidName);
        args.putInt("period_type", periodType);
        args.putLong("section_start_millis", sectionStartMillis);
        args.putLong("section_end_millis", sectionEndMillis);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 引数を読み込み
        readArguments();

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_wifi_detail_page, container, false);

        // ButterKnife
        mUnbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every onStart, so returning to the page re-queries the repository and rebuilds
        // all views from fresh data.
        refreshViews();
    }

    /**
     * Order matters: loadTraffics sets trafficList and the totals that every later step reads, and
     * buildRows must come before bindListAdapter so the adapter receives the new rows.
     */
    private void refreshViews() {
        // SSIDトラフィック情報をDBから取得
        loadTraffics();
        // サマリービューを更新
        updateSummaryViews();
        // バーグラフを更新
        updateBarGraph();
        // リストアイテムを構築
        buildRows();
        // リストアダプタを設定
        bindListAdapter();
    }

    /**
     * The same bar list feeds setBarList and drawScaleLines, and the scale lines are sized from
     * its largest value.
     */
    private void updateBarGraph() {
        // バーリストを構築
        final List<BarEntry2> bars = buildBars();
        mBarGraph.setBarList(bars);
        // 目盛線を引く
        drawScaleLines(bars);
        // バーのラベルを設定
        setBarLabels();
    }

    private void bindListAdapter() {
        // A new adapter is created on each refresh, replacing the previous one instead of updating
        // it.
        TrafficRowAdapter adapter = new TrafficRowAdapter(getActivity(), trafficRows);
        mListView.setAdapter(adapter);
    }

    private void buildRows() {
        // Sections have equal length; for example, if count returned 4 for a 24-hour span, each
        // section would be 6 hours.
        int sectionCount = PeriodUtils.count(periodType);
        long sectionMeasureTime = (sectionEndMillis - sectionStartMillis) / sectionCount;

        // セクションごとのトラフィック量を算出
        long[] txSums = new long[sectionCount];
        long[] rxSums = new long[sectionCount];

        for (DataRecord record : trafficList) {
            long measureTime = record.getEndTime();

            // セクションインデックスを算出
            int sectionIndex = (int) Math.floor((record.getEndTime() - sectionStartMillis - 1) / sectionMeasureTime);

            // The index above subtracts 1 so a record ending exactly on a boundary falls in the
            // earlier section: with start 0 and 6-hour sections, an end time of 21,600,000 gives
            // 21,599,999 / 21,600,000 = 0. Tx and rx are clamped separately, so a negative value
            // in one does not reduce the other.
            txSums[sectionIndex] += Math.max(record.getWifiTx(), 0);
            rxSums[sectionIndex] += Math.max(record.getWifiRx(), 0);
        }

        // Start and end patterns depend on the period type; when endDateFormat is empty, the row
        // title shows only the section start.
        String startDateFormat = "";
        String endDateFormat;
        switch (periodType) {
            case 0:
            case 1: {
                startDateFormat = TrafficFormatter.datePattern();
                endDateFormat = TrafficFormatter.datePattern();
                break;
            }
            case 2:
            case 3:
            case 4: {
                startDateFormat = TrafficFormatter.rangeLabel(getActivity(), false) + " " + TrafficFormatter.datePattern();
                endDateFormat = TrafficFormatter.datePattern();
                break;
            }
            case 5:
            case 6: {
                long days = (sectionEndMillis - sectionStartMillis) / (24 * 60 * 60 * 1000);
                startDateFormat = TrafficFormatter.rangeLabel(getActivity(), true);
                endDateFormat = "";
                break;
            }
            default: {
                endDateFormat = "";
                break;
            }
        }

        trafficRows = new ArrayList<>();
        for (int i = 0; i < sectionCount; i++) {
            // Section i covers start + i·len up to start + (i+1)·len, so one title's end equals
            // the next title's start; with 6-hour sections, i = 1 runs from start+6h to start+12h.
            String title = DateFormat.format(startDateFormat, sectionStartMillis + (i * sectionMeasureTime)).toString();
            if (!TextUtils.isEmpty(endDateFormat)) {
                title += " - " + DateFormat.format(endDateFormat, sectionStartMillis + ((i + 1) * sectionMeasureTime));
            }
            // Every section gets a row, including sections with no records, whose sums are 0.
            TrafficRow row = new TrafficRow(title,
                    TrafficFormatter.formatBytesText(getActivity(), txSums[i]),
                    TrafficFormatter.formatBytesText(getActivity(), rxSums[i]));
            trafficRows.add(row);
        }
    }

    /**
     * Adds two horizontal lines: one at the first ChartScale step above the tallest bar, and one
     * at half of that step.
     */
    private void drawScaleLines(List<BarEntry2> bars) {
        // MaxMByteを求める
        float maxMByte = 0;
        for (BarEntry2 bar : bars) {
            // With no bars, or only zero bars, the max stays 0.
            if (maxMByte <= bar.getValue()) {
                maxMByte = bar.getValue();
            }
        }

        // MaxMByteから装飾線の値を求める
        float lineMByte = 0;
        // Steps are divided by 1024 to match bar values (bytes / 1024), and the integer division
        // happens before the float conversion. The first step strictly greater than the max is
        // chosen. A step exactly equal to the max matches neither branch and is skipped, and if no
        // step is greater, the line stays at 0. For example, a max of 300 with steps giving 256
        // and 512 picks 512.
        for (long mBytes : ChartScale.steps()) {
            float tmpMByte = mBytes / 1024;
            if (tmpMByte < maxMByte) {
                continue;
            } else if (maxMByte < tmpMByte) {
                lineMByte = tmpMByte;
                break;
            }
        }

        // 目盛線を設定
        LimitLine maxLine = new LimitLine(
                lineMByte,
                TrafficFormatter.formatBytesText(getActivity(), (long) (lineMByte * 1024)));
        // The label multiplies back by 1024 so formatBytesText receives bytes, the unit it gets
        // elsewhere in this class.
        mBarGraph.addLimitLine(maxLine);
        // The middle line sits at half the top line; in the example above that is 256, labelled as
        // 262,144 bytes.
        float midMByte = lineMByte / 2;
        LimitLine midLine = new LimitLine(
                midMByte,
                TrafficFormatter.formatBytesText(getActivity(), (long) (midMByte * 1024)));
        mBarGraph.addLimitLine(midLine);
    }

    /**
     * Buckets records the same way as buildRows, but clamps rx + tx per record at zero instead of
     * clamping each direction.
     */
    private List<BarEntry2> buildBars() {
        // セクション数
        int sectionCount = PeriodUtils.count(periodType);
        // 計測期間
        long sectionMeasureTime = (sectionEndMillis - sectionStartMillis) / sectionCount;
        // セクション分のバイト配列
        long[] sections = new long[sectionCount];

        for (DataRecord record : trafficList) {
            // セクションを求める
            int sectionIndex = (int) Math.floor((record.getEndTime() - sectionStartMillis - 1) / sectionMeasureTime);
            // セクションごとにData Transferを合計
            sections[sectionIndex] += Math.max(record.getWifiRx() + record.getWifiTx(), 0L);
        }

        // バーグラフのセクションを構築
        List<BarEntry2> bars = new ArrayList<>();
        // Uses the same color as the SSID title, so each page's bars match its indicator.
        int barColor = ThemeColors.getIndicatorColor(getActivity(), position);
        for (int i = 0; i < sectionCount; i++) {
            long sectionByte = sections[i];
            BarEntry2 bar = new BarEntry2();
            bar.setColor(barColor);
            // Integer division drops the remainder, so 5,000 bytes becomes 4; drawScaleLines
            // compares against these scaled values.
            bar.setValue(sectionByte / 1024);
            bars.add(bar);
        }

        return bars;
    }

    /**
     * The month is printed as MONTH + 1 because Calendar.MONTH counts from 0.
     */
    private void setBarLabels() {
        Calendar calendar = Calendar.getInstance();

        switch (periodType) {
            case 0:
            case 1: {
                // 開始時刻
                calendar.setTimeInMillis(sectionStartMillis);
                // Period types 0 and 1 get five labels at indices 0 to 4: the start date, three
                // fixed times and the end date.
                mBarGraph.addLabel(new AxisLabel(0, String.valueOf(calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DATE)));
                // 6時
                mBarGraph.addLabel(new AxisLabel(1, "06:00"));
                // 12時
                mBarGraph.addLabel(new AxisLabel(2, "12:00"));
                // 18時
                mBarGraph.addLabel(new AxisLabel(3, "18:00"));
                // 終了時刻
                calendar.setTimeInMillis(sectionEndMillis);
                mBarGraph.addLabel(new AxisLabel(4, String.valueOf(calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DATE)));
                break;
            }
            case 2:
            case 3: {
                // 1日ごと
                for (int i = 0; i < 4; i++) {
                    long dateMillis = sectionStartMillis + i * 24 * 60 * 60 * 1000L;
                    calendar.setTimeInMillis(dateMillis);
                    mBarGraph.addLabel(new AxisLabel(i, String.valueOf(calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DATE)));
                }
                break;
            }
            case 4:
            {
                // 1日ごと
                for (int i = 0; i < 8; i++) {
                    long dateMillis = sectionStartMillis + i * 24 * 60 * 60 * 1000L;
                    calendar.setTimeInMillis(dateMillis);
                    mBarGraph.addLabel(new AxisLabel(i, String.valueOf(calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DATE)));
                }
                break;
            }
            case 5:
            case 6: {
                // 8日ごと
                calendar.setTimeInMillis(sectionStartMillis);
                mBarGraph.addLabel(new AxisLabel(0, String.valueOf(calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DATE)));
                while (true) {
                    calendar.add(Calendar.DATE, 8);
                    // The loop ends only after a step passes the end; a step landing exactly on
                    // the end is labelled on the normal path, and the end-date branch then labels
                    // the same day on the next pass.
                    if (sectionEndMillis < calendar.getTimeInMillis()) {
                        // 最後は終了日のラベル
                        calendar.setTimeInMillis(sectionEndMillis);
                        int index = (int) ((sectionEndMillis - sectionStartMillis) / (24 * 60 * 60 * 1000));
                        mBarGraph.addLabel(new AxisLabel(index, String.valueOf(calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DATE)));
                        break;
                    }
                    int index = (int) ((calendar.getTimeInMillis() - sectionStartMillis) / (24 * 60 * 60 * 1000));
                    mBarGraph.addLabel(new AxisLabel(index, String.valueOf(calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DATE)));
                }
                break;
            }
            default:
                break;
        }
    }

    private void updateSummaryViews() {
        // SSID名
        mSsidNameView.setText(ssidName);
        mSsidNameView.setTextColor(ThemeColors.getIndicatorColor(getActivity(), position));

        // 全体のトラフィック
        {
            // formatBytes returns the value and its unit as two strings, which go into separate
            // views.
            String[] traffics = TrafficFormatter.formatBytes(getActivity(), totalBytes);
            mTotalValueView.setText(traffics[0]);
            mTotalValueUnitView.setText(traffics[1]);
        }
        // TXトラフィック
        {
            String[] traffics = TrafficFormatter.formatBytes(getActivity(), txTotal);
            mTxValueView.setText(traffics[0]);
            mTxValueUnitView.setText(traffics[1]);
        }
        // RXトラフィック
        {
            String[] traffics = TrafficFormatter.formatBytes(getActivity(), rxTotal);
            mRxValueView.setText(traffics[0]);
            mRxValueUnitView.setText(traffics[1]);
        }
    }

    /**
     * Fields keep their defaults for any key absent from the arguments, and nothing changes when
     * there are no arguments at all.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("ssid_name")) {
                ssidName = args.getString("ssid_name");
            }
            if (args.containsKey("period_type")) {
                periodType = args.getInt("period_type");
            }
            if (args.containsKey("section_start_millis")) {
                sectionStartMillis = args.getLong("section_start_millis");
            }
            if (args.containsKey("section_end_millis")) {
                sectionEndMillis = args.getLong("section_end_millis");
            }
            if (args.containsKey("position")) {
                position = args.getInt("position");
            }
        }
    }

    private void loadTraffics() {
        // A null result becomes an empty list so the later loops run zero times; the totals then
        // keep whatever values they already held.
        trafficList = TrafficRepository.getWifiTraffics(getContext(), sectionStartMillis, sectionEndMillis, ssidName);
        if (trafficList == null) {
            trafficList = new ArrayList<>();
            return;
        }

        long rxSum = 0;
        long txSum = 0;
        for (DataRecord record : trafficList) {
            // Negative values are clamped at zero per direction before summing, matching
            // buildRows.
            rxSum += Math.max(record.getWifiRx(), 0);
            txSum += Math.max(record.getWifiTx(), 0);
        }

        totalBytes = rxSum + txSum;
        this.rxTotal = rxSum;
        this.txTotal = txSum;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset make unbind run at most once per bind, because the view is gone
        // after this callback.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
