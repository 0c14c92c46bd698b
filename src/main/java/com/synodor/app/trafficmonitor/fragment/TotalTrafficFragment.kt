/*
 * Shows cumulative Wi-Fi and mobile traffic for one period as a line chart, plus a pie chart and
 * percentage of mobile use against a configured limit. The period type arrives through the
 * arguments set by create, or later through setPeriodType or onPeriodChanged. Each path ends in
 * setupAll, which resolves the time range, reads the limit, styles the charts and starts a load
 * through the ViewModel. Results come back as LiveData: the totals fill the text views, and the
 * traffic list is turned into chart entries that redraw both charts. Swipe-to-refresh hands off to
 * the hosting MainActivity.
 */
package com.synodor.app.trafficmonitor.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import util.ChartStyler
import util.NetworkTypes
import util.PeriodUtils
import util.PrefsProvider
import util.ThemeColors
import util.TrafficFormatter
import util.TrafficLoader
import viewmodel.TotalTrafficLoadViewModel
import com.synodor.app.trafficmonitor.R
import com.synodor.app.trafficmonitor.activity.MainActivity
import com.synodor.app.trafficmonitor.activity.MobileDetailActivity
import com.synodor.app.trafficmonitor.activity.WifiDetailActivity
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import databinding.FragmentTotalTrafficBinding
import listener.PeriodChangeListener

/**
 * A simple [Fragment] subclass.
 * Use the [TotalTrafficFragment.create] factory method to
 * create an instance of this fragment.
 */
class TotalTrafficFragment
    : Fragment()
    , PeriodChangeListener
    , SwipeRefreshLayout.OnRefreshListener {

    private var _binding: FragmentTotalTrafficBinding? = null
    // This property is only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!

    // ViewModel
    private lateinit var viewModel: TotalTrafficLoadViewModel

    // 読み込み中のジョブ
    private var loadJob: Job? = null

    // -1 means no period has been chosen yet, and onStart skips setupAll while it holds;
    // formatTraffic maps values 0 to 6 onto unit preferences.
    private var periodType = -1
    // Period bounds in milliseconds; chart x values are minutes since startTime, so 1 minute =
    // 60,000 ms of offset.
    private var endTime: Long = 0
    private var startTime: Long = 0

    // Limit bytes
    private var limitBytes: Long = 0

    // Upper bound of the visible Y range in MB, recomputed on every traffic list emission before
    // updateLineChart reads it.
    private var maxValue = 0f
    // Each data set is rebuilt per emission; a null set is simply left out of the line chart.
    private var wifiDataSet: LineDataSet? = null
    private var mobileDataSet: LineDataSet? = null
    private var limitLineDataSet: LineDataSet? = null
    private var limitBaselineDataSet: LineDataSet? = null

    // Cumulative points in MB; each list starts with an (0,0) point so the lines begin at the
    // origin.
    private var wifiEntries: MutableList<Entry>? = null
    private var mobileEntries: MutableList<Entry>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Reads the period before the first onStart, so a fragment built by create draws itself
        // without a setPeriodType call; a missing key leaves -1.
        readArguments()
        super.onCreate(savedInstanceState)
        // ViewModelの初期化
        viewModel = ViewModelProvider(this)[TotalTrafficLoadViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTotalTrafficBinding.inflate(inflater, container, false)

        val rootView = binding.root
        // The listeners read periodType when clicked, so detail screens open for the period shown
        // at that moment.
        setupClickListeners(rootView)

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Observers are bound to viewLifecycleOwner, so none run after the binding is cleared
        // here.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Runs the full setup on every start, so returning to the screen reloads the data and
        // redraws the charts.
        if (periodType != -1) {
            setupAll()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ViewModelを購読
        observeViewModel()
    }

    // setupAll reads binding, so this must only be called while the view exists; unlike
    // onPeriodChanged it does not check.
    fun setPeriodType(type: Int) {
        periodType = type
        setupAll()
    }

    override fun onPeriodChanged(type: Int) {
        if (null == _binding) {
            return
        }

        periodType = type
        // Cleared here and read again by loadLimitBytes inside setupAll, which also stops any
        // visible refresh spinner first.
        limitBytes = 0
        binding.swipeRefreshLayout?.isRefreshing = false

        if (null != activity) {
            setupAll()
        }
    }

    override fun onRefresh() {
        // The cast assumes the host is MainActivity; any other host throws ClassCastException.
        activity?.let {
            (it as MainActivity).startManualUpdate(null)
        }
    }

    // Order matters: the range must be known before limit lines and loading use it, and limitBytes
    // must be set before the load result reaches the observer that draws the limit and the pie.
    private fun setupAll() {
        setupRefreshListener()
        loadPeriodRange()
        loadLimitBytes()  // 同期的に実行
        setupCharts()
        loadTrafficData()
    }

    private fun updateLimitLines() {
        // A limit of 0 means no limit is set, so the limit lines are cleared.
        if (0L == limitBytes) {
            limitLineDataSet = null
            limitBaselineDataSet = null
            return
        }

        val primaryColor = ThemeColors.primaryColor(requireContext())

        val limitLineEntries = ArrayList<Entry>()
        // Horizontal limit line from x=0 to the period length. Example: a 2 GiB limit is 2048 MB
        // and a one-day period is 86,400,000 ms, or 1440 minutes, giving (0,2048) to (1440,2048).
        limitLineEntries.add(Entry(0.0F, (limitBytes / 1024L / 1024L).toFloat()))
        limitLineEntries.add(
                Entry((endTime - startTime).div(1000L * 60L).toFloat(),
                        (limitBytes / 1024L / 1024L).toFloat()))
        val limitLabel = getString(R.string.label_limit_with_value, formatTraffic(limitBytes))
        limitLineDataSet = LineDataSet(limitLineEntries, limitLabel)
        ChartStyler.styleDataSet(limitLineDataSet!!, primaryColor, 3f, false, false)

        val baselineEntries = ArrayList<Entry>()
        // Diagonal from (0,0) to (period end, limit), a pace line; its empty label later hides its
        // legend form.
        baselineEntries.add(Entry(0.0F, 0.0F))
        baselineEntries.add(
                Entry((endTime - startTime).div(1000L * 60L).toFloat(),
                        (limitBytes / 1024L / 1024L).toFloat()))
        limitBaselineDataSet = LineDataSet(baselineEntries, "")
        ChartStyler.styleDataSet(limitBaselineDataSet!!, primaryColor, 1f, false, true)
    }

    private fun updatePieChart(mobileTotalBytes: Long) {
        ChartStyler.clearChart(binding.pieChart)

        val values = ArrayList<PieEntry>()
        val colors = ArrayList<Int>()

        // Usage above the limit (any usage, when the limit is 0) and no limit both draw one full
        // primary slice. Otherwise the slices are used MB and remaining MB: 300 MB used of 1024
        // gives 300 and 724.
        if (limitBytes < mobileTotalBytes) {
            values.add(PieEntry(1F))
            colors.add(ThemeColors.primaryColor(requireContext()))
        } else if (limitBytes == 0L) {
            values.add(PieEntry(1F))
            colors.add(ThemeColors.primaryColor(requireContext()))
        } else {
            values.add(PieEntry(mobileTotalBytes.toFloat() / (1024L * 1024L)))
            colors.add(ThemeColors.primaryColor(requireContext()))

            values.add(PieEntry((limitBytes.div(1024L * 1024L) -
                    mobileTotalBytes.div(1024L * 1024L)).toFloat()))
            colors.add(ThemeColors.secondaryColor(requireContext()))
        }

        val pieDataSet = PieDataSet(values, "")
        pieDataSet.setColors(colors)
        pieDataSet.setDrawValues(false)
        pieDataSet.sliceSpace = 0F

        binding.pieChart.data = PieData(pieDataSet)

        binding.percentText.text = "-"
        if (0L != limitBytes) {
            var percentage = 0
            try {
                // Integer MB arithmetic: 300 MB of 1024 MB gives 30000/1024 = 29. A limit under 1
                // MB makes the divisor 0, the exception is swallowed, and 0 is shown; no limit
                // leaves "-".
                percentage = ((mobileTotalBytes.div(1024L * 1024L)).
                    times(100).div((limitBytes.div(1024L * 1024L)))).toInt()
            } catch (e: ArithmeticException) {
                // Ignore.
            }
            binding.percentText.text = percentage.toString()
        }
        binding.percentText.setTextColor(ThemeColors.primaryColor(requireContext()))
    }

    /**
     * ViewModelの結果を購読してUI更新
     */
    private fun observeViewModel() {
        // 総トラフィック量を監視
        viewModel.totalBytes.observe(viewLifecycleOwner) { bytes ->
            val trafficStr = TrafficFormatter.formatBytes(binding.root.context, bytes)
            // formatBytes returns the number at index 0 and its unit at index 1.
            binding.totalTrafficText.text = trafficStr[0]
            binding.totalTrafficUnitText.text = trafficStr[1]
        }

        // モバイルトラフィック量を監視
        viewModel.mobileBytes.observe(viewLifecycleOwner) { bytes ->
            val trafficStr = TrafficFormatter.formatBytes(binding.root.context, bytes)
            binding.mobileTrafficText.text = trafficStr[0]
            binding.mobileTrafficUnitText.text = trafficStr[1]
        }

        // トラフィックリストを監視
        viewModel.trafficList.observe(viewLifecycleOwner) { trafficList ->
            // グラフ用のデータ生成処理
            wifiEntries = ArrayList()
            wifiEntries!!.add(Entry(0F, 0F))

            mobileEntries = ArrayList()
            mobileEntries!!.add(Entry(0F, 0F))

            var wifiTotalBytes = 0L
            var mobileTotalBytes = 0L

            trafficList.forEachIndexed { index, trafficRecord ->
                val time = ((trafficRecord.timestamp ?: 0L) - startTime).div(1000L * 60L).toFloat()
                wifiTotalBytes += (trafficRecord.wifiRx + trafficRecord.wifiTx)
                mobileTotalBytes += (trafficRecord.mobileRx ?: 0L) + (trafficRecord.mobileTx ?: 0L)

                // Sampling for the chart only: above 200 records, only every (size/200)-th index
                // adds a point. 1000 records give step 5 and 200 points; 450 give step 2 and 225
                // points. The totals still add up every record.
                if (trafficList.size <= 200 || index % (trafficList.size/200) == 0) {
                    // 直近10件までのモバイル値が現在の累計を超えていれば累計値に揃える
                    mobileEntries?.let {
                        // Walks back over at most the last 11 entries (indices size-1 down to
                        // size-11) and lowers any mobile point above the current cumulative MB.
                        for (i in (it.size - 1) downTo 0) {
                            if (i < it.size - 1 - 10) {
                                break
                            }

                            if ((mobileTotalBytes / 1024L / 1024L).toFloat() < it[i].y) {
                                it[i].y = (mobileTotalBytes / 1024L / 1024L).toFloat()
                            }
                        }
                    }

                    mobileEntries?.add(Entry(time, (mobileTotalBytes / 1024L / 1024L).toFloat()))
                    wifiEntries?.add(Entry(time, (wifiTotalBytes / 1024L / 1024L).toFloat()))
                }
            }

            val prefs = PrefsProvider.getPrefs(requireContext())
            // Hiding Wi-Fi drops its series and also keeps its total out of the Y range.
            val hide = prefs.getBoolean("pref_key_hide_wifi_data_in_graph", false)

            // 20% headroom over the largest of limit, Wi-Fi (unless hidden) and mobile, all in MB:
            // limit 2048, Wi-Fi 3000 and mobile 500 give 3600.
            maxValue = (maxOf(limitBytes / 1024L / 1024L,
                    maxOf((if (hide) 0L else wifiTotalBytes / 1024L / 1024L),
                            mobileTotalBytes / 1024L / 1024L)).toFloat()) * 1.2f

            if (!hide) {
                val wifiLineColor = ThemeColors.wifiColor(requireContext())
                wifiDataSet = LineDataSet(
                    wifiEntries, getString(R.string.label_wifi)
                )
                wifiDataSet?.let {
                    ChartStyler.styleDataSet(it, wifiLineColor, 2f, true, false)
                }
            } else {
                wifiDataSet = null
            }

            val mobileLineColor = ThemeColors.mobileColor(requireContext())
            mobileDataSet = LineDataSet(
                    mobileEntries, getString(R.string.label_mobile)
            )
            mobileDataSet?.let {
                ChartStyler.styleDataSet(it, mobileLineColor, 2f, true, false)
            }

            // Limit sets must be rebuilt before updateLineChart gathers the data sets; the pie
            // gets the unsampled mobile total.
            updateLimitLines()
            updateLineChart()
            updatePieChart(mobileTotalBytes)
        }
    }

    private fun formatTraffic(trafficBytes: Long): String {
        val prefs = PrefsProvider.getPrefs(requireContext())

        // Types outside 0 to 6 fall back to GB; each period group has its own preference and
        // default.
        val isGbUnit = when(periodType) {
            0, 1 ->
                prefs.getBoolean("pref_key_traffic_limit_day_unit", false)
            2, 3 ->
                prefs.getBoolean("pref_key_traffic_limit_3days_unit", true)
            4 ->
                prefs.getBoolean("pref_key_traffic_limit_week_unit", true)
            5, 6 ->
                prefs.getBoolean("pref_key_traffic_limit_month_unit", true)
            else -> true
        }

        // GB keeps two decimals in the default locale: 1,610,612,736 bytes gives "1.50". MB
        // truncates to whole megabytes.
        return if (isGbUnit) {
            val traffic = String.format("%.2f", trafficBytes.toFloat() / 1024L / 1024L / 1024L)
            traffic + getString(R.string.label_gb)
        } else {
            val traffic = (trafficBytes / 1024L / 1024L).toString()
            traffic + getString(R.string.label_mb)
        }
    }

    private fun loadPeriodRange() {
        // Index 0 is the period start and index 1 the end, both in milliseconds.
        val periodRange = PeriodUtils.getPeriodRange(
            activity,
            periodType
        )
        startTime = periodRange[0]
        endTime = periodRange[1]
    }

    private fun setupRefreshListener() {
        binding.swipeRefreshLayout?.setOnRefreshListener(this)
    }

    private fun loadLimitBytes() {
        // PeriodType に応じて対応する上限値を取得
        limitBytes = NetworkTypes.limitBytes(requireContext(), periodType)
    }

    private fun setupCharts() {
        ChartStyler.setupLineChart(binding.lineChart)
        ChartStyler.setupPieChart(binding.pieChart, 94f)
    }

    private fun setupClickListeners(view: View) {
        // Wi-Fi詳細へのリンクのクリックリスナー
        binding.wifiDetailLink.setOnClickListener {
            WifiDetailActivity.start(view.context, periodType)
        }

        // モバイル詳細へのリンクのクリックリスナー
        binding.mobileDetailLink.setOnClickListener {
            MobileDetailActivity.start(view.context, periodType)
        }
    }

    private fun readArguments() {
        val arguments = getArguments()
        if (null != arguments && arguments.containsKey(ARG_PERIOD_TYPE)) {
            periodType = arguments.getInt(ARG_PERIOD_TYPE)
        }
    }

    /**
     * データ読み込みを開始する
     */
    private fun loadTrafficData() {
        // 実行中の読み込みをキャンセル
        loadJob?.cancel()

        // ViewModelでトラフィックデータを読み込む
        loadJob = lifecycleScope.launch {
            // Runs in lifecycleScope, so it also stops with the fragment. Results arrive through
            // the LiveData observers, not a return value. A LoadException closes the hosting
            // activity; other exceptions are not caught here.
            try {
                viewModel.loadTrafficData(requireContext(), startTime, endTime)
            } catch (e: TrafficLoader.LoadException) {
                // 読み込み失敗時はActivityを終了
                activity?.finish()
            }
        }
    }

    private fun updateLineChart() {
        // Data sets are added in a fixed order (Wi-Fi, mobile, limit, baseline), which also sets
        // the legend order.
        ChartStyler.clearChart(binding.lineChart)

        // LineDataSetの設定
        val graphData = LineData()
        wifiDataSet?.let { graphData.addDataSet(it) }
        mobileDataSet?.let { graphData.addDataSet(it) }
        limitLineDataSet?.let { graphData.addDataSet(it) }
        limitBaselineDataSet?.let { graphData.addDataSet(it) }
        // The custom legend is reset before new data is set, so the entries read below come from
        // the current data sets and not from the last custom list.
        binding.lineChart.legend.resetCustom()
        binding.lineChart.data = graphData

        // 各軸の設定
        binding.lineChart.setVisibleXRange(
                0F, (endTime - startTime).div(1000L * 60L).toFloat()
        )
        // The Y range matches maxValue, and the X range above covers the whole period in minutes.
        binding.lineChart.setVisibleYRange(0F, maxValue, YAxis.AxisDependency.LEFT)

        // 凡例の設定
        val legendOriginalEntries = binding.lineChart.legend.entries
        for (entry in legendOriginalEntries) {
            // Hides the legend form of unlabelled sets, such as the limit baseline, before the
            // list is applied as custom.
            if (TextUtils.isEmpty(entry.label)) {
                entry.form = Legend.LegendForm.NONE
            }
        }
        val legend = binding.lineChart.legend
        legend?.setCustom(legendOriginalEntries)
        legend?.verticalAlignment = Legend.LegendVerticalAlignment.TOP

        // X軸の設定
        val xAxis = binding.lineChart.xAxis
        // Label count and time formatting depend on the period; the formatter maps minute offsets
        // back to times between startTime and endTime.
        xAxis?.setLabelCount(ChartStyler.xAxisLabels(periodType), true
        )
        xAxis?.valueFormatter = ChartStyler.TimeAxisFormatter(
            periodType, startTime, endTime
        )

        binding.lineChart.invalidate()
    }

    companion object {

        private val TAG: String = TotalTrafficFragment::class.java.simpleName

        /**
         * Argument key written by create and read by readArguments.
         */
        private const val ARG_PERIOD_TYPE = "period_type"

        /**
         * Create a new instance of this fragment
         *
         * @param periodType Period type
         */
        fun create(periodType: Int): TotalTrafficFragment {
            val fragment = TotalTrafficFragment()
            val args = Bundle()
            // Keeping the period in the arguments lets it survive fragment recreation, since
            // onCreate reads it back.
            args.putInt(ARG_PERIOD_TYPE, periodType)
            fragment.setArguments(args)
            return fragment
        }
    }
}
