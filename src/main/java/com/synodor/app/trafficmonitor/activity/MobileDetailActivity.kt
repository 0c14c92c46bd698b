/*
 * Shows mobile data usage for one selectable period as three totals, a bar chart and a table of
 * per-interval rows. onCreate reads the period index from the launching intent, then initContent
 * wires the toolbar spinner, banner and ViewModel observers and calls reloadData, which resolves
 * the period's start and end times and starts an asynchronous load in the ViewModel. Results come
 * back only through LiveData: the totals update their text directly, while each trafficData
 * emission stores the records and rebuilds the table rows, chart bars, chart labels and adapter
 * from startTime, endTime and periodType. Choosing another spinner entry changes periodType and
 * repeats the reload.
 */
package com.synodor.app.trafficmonitor.activity

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import util.AdLayoutHelper
import util.AnalyticsHelper
import util.ChartScale
import util.PeriodUtils
import util.PrefsProvider
import util.ThemeColors
import util.ThemeHelper
import util.TrafficFormatter

import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.firebase.analytics.FirebaseAnalytics

import viewmodel.MobileTrafficLoadViewModel

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import databinding.ActivityMobileDetailBinding
import databinding.ToolbarBinding

import u1.AxisLabel
import u1.BarEntry2
import u1.LimitLine

import com.synodor.app.trafficmonitor.adapter.TrafficRowAdapter
import com.synodor.app.trafficmonitor.adapter.TrafficRow

import model.TrafficRecord

import java.util.Calendar

import kotlin.math.floor

class MobileDetailActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMobileDetailBinding
    private lateinit var toolbarBinding: ToolbarBinding
    /**
     * Exposes the totals, records and first measurement time as LiveData; obtained through
     * ViewModelProvider in onCreate, so it is scoped to this activity and survives configuration
     * changes.
     */
    private lateinit var mMobileTrafficLoadViewModel: MobileTrafficLoadViewModel
    /**
     * Null when the ad-free plan is active or the layout has no ad container, so the lifecycle
     * callbacks below use safe calls.
     */
    private var adView: AdView? = null

    // 選択期間の開始日時と終了日時
    private var startTime: Long = 0
    private var endTime: Long = 0

    // 表示画面のタイプ
    private var periodType = 0

    // 通信量のテーブルのデータ
    private var tableItems: MutableList<TrafficRow>? = null

    // 期間選択中
    private var loading = false

    /**
     * Kept so that a new load can cancel the one still running for a previously selected period.
     */
    private var loadTrafficDataJob: Job? = null

    /**
     * Latest records from trafficData; both bucketing methods dereference it with !!, which relies
     * on them being called only from that observer after it is assigned.
     */
    private var trafficList: List<TrafficRecord>? = null

    private lateinit var analytics: FirebaseAnalytics

    // テーブルの表示用データをセットアップする
    private fun buildTableRows() {
        // The period is split into size equal intervals, e.g. a range of 86,400,000 ms with size
        // 24 gives an interval of 3,600,000 ms; integer division drops any remainder, so the rows
        // may end slightly before endTime.
        val size = PeriodUtils.count(periodType)
        val interval = (endTime - startTime) / size
        val txList = LongArray(size)
        val rxList = LongArray(size)
        for (record in trafficList!!) {
            // A record's row is its offset from startTime divided by interval, e.g. 2.5 intervals
            // after start lands in row 2; as in the chart, a record measured at a row's end
            // belongs to that row.
            val index = floor((((record.time ?: 0L) - startTime - 1) / interval).toDouble()).toInt()
            txList[index] = txList[index] + (record.tx ?: 0L)
            rxList[index] = rxList[index] + (record.rx ?: 0L)
        }

        var headerPattern1 = ""
        var headerPattern2 = ""

        // Row labels: types 0 and 1 show start and end with the date pattern, types 2 to 4 put the
        // range label before the start date, and types 5 and 6 leave headerPattern2 empty so only
        // the start part is built.
        when (periodType) {
            0, 1 -> {
                headerPattern1 = TrafficFormatter.datePattern()
                headerPattern2 = TrafficFormatter.datePattern()
            }

            2, 3, 4 -> {
                headerPattern1 = "${TrafficFormatter.rangeLabel(this, false)} ${TrafficFormatter.datePattern()}"
                headerPattern2 = TrafficFormatter.datePattern()
            }

            5, 6 -> {
                headerPattern1 = TrafficFormatter.rangeLabel(this, true)
            }
        }
        tableItems = ArrayList()

        // Rows that end before the first record ever show dashes; with no record at all, every row
        // does.
        val firstMeasureTime = mMobileTrafficLoadViewModel.firstMeasureTimeData.value ?: Long.MAX_VALUE
        for (i in 0 until size) {
            val rowStartTime = startTime + (interval * i)
            // With a one-hour interval and the first record 3.5 h after startTime, rows starting
            // at 0, 1 and 2 h lie below the 2.5 h threshold and are hidden, while the row starting
            // at 3 h shows values.
            val hideValues = rowStartTime < firstMeasureTime - interval
            // The end part of each label uses the next row's start time, so adjacent rows share a
            // boundary time.
            val date = DateFormat.format(headerPattern1, rowStartTime).toString() + (if (TextUtils.isEmpty(headerPattern2)) "" else " - ${DateFormat.format(headerPattern2, startTime + interval * (i + 1))}")
            val item = TrafficRow(
                date,
                if (hideValues) "---" else TrafficFormatter.formatBytesText(this, txList[i]),
                if (hideValues) "---" else TrafficFormatter.formatBytesText(this, rxList[i])
            )
            tableItems?.add(item)
        }
    }

    private fun setupAdapter() {
        // Called right after buildTableRows in the observer, so each emission creates a new
        // adapter over the freshly built list.
        val adapter = TrafficRowAdapter(this, tableItems)
        binding.table.adapter = adapter
    }

    private fun setupToolbar() {
        // The inflated toolbar layout, which holds the period spinner, is added into the
        // activity's toolbar before it becomes the action bar; the up arrow is handled in
        // onOptionsItemSelected.
        binding.toolbar.addView(toolbarBinding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setupToolbarSpinner()
    }

    private fun setupToolbarSpinner() {
        // Selects the period read from the intent before the listener is installed.
        toolbarBinding.spinner.setSelection(periodType)
        toolbarBinding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Selections that arrive while loading is set, such as one caused by the
                // setSelection call below, return here without reloading again.
                if (loading) {
                    return
                }

                beginPeriodChange()

                // 表示期間を選択
                periodType = position
                toolbarBinding.spinner.setSelection(periodType)

                // 表示をリフレッシュする
                reloadData()

                // reloadData only launches the coroutine, so the spinner is enabled again before
                // the new records arrive; the trafficData observer, not this listener, updates the
                // screen.
                endPeriodChange()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    private fun initContent() {
        analytics = AnalyticsHelper.createAnalytics(this)
        AnalyticsHelper.logEvent(analytics, "activity_open_mobile_detail", null)

        // Runs once from onCreate after the ViewModel and periodType are set, because setupToolbar
        // selects periodType and reloadData reads it.
        setupToolbar()
        loadBanner()
        observeViewModel()
        reloadData()
    }

    private fun observeViewModel() {
        // formatBytes splits each total into a value string and a unit string for two text views;
        // a null total is shown as zero.
        mMobileTrafficLoadViewModel.totalUsageData.observe(this) { usage ->
            val usages = TrafficFormatter.formatBytes(this, usage ?: 0L)
            binding.usage1ValueText.text = usages[0]
            binding.usage1UnitText.text = usages[1]
        }

        mMobileTrafficLoadViewModel.txUsageData.observe(this) { usage ->
            val usages = TrafficFormatter.formatBytes(this, usage ?: 0L)
            binding.usage2ValueText.text = usages[0]
            binding.usage2UnitText.text = usages[1]
        }

        mMobileTrafficLoadViewModel.rxUsageData.observe(this) { usage ->
            val usages = TrafficFormatter.formatBytes(this, usage ?: 0L)
            binding.usage3ValueText.text = usages[0]
            binding.usage3UnitText.text = usages[1]
        }

        // The order matters: trafficList is assigned before the builders read it, and setupAdapter
        // uses the tableItems list that buildTableRows has just replaced.
        mMobileTrafficLoadViewModel.trafficData.observe(this) { data ->
            trafficList = data
            buildTableRows()
            refreshChart()
            setupAdapter()
        }
    }

    private fun reloadData() {
        // loadTrafficData passes startTime and endTime to the ViewModel, so the range must be
        // updated first.
        loadPeriodRange()
        loadTrafficData()
    }

    private fun loadTrafficData() {
        // Cancels any load still running for an earlier selection before starting the new one;
        // lifecycleScope also cancels it when the activity is destroyed.
        loadTrafficDataJob?.cancel()
        loadTrafficDataJob = lifecycleScope.launch {
            mMobileTrafficLoadViewModel.loadTraffic(this@MobileDetailActivity, startTime, endTime)
        }
    }

    private fun loadBanner() {
        // 広告削除プランの契約をチェック
        if (PrefsProvider.isAdFree(this)) {
            return
        }

        // The ad container comes from an optional binding, so layouts without it skip the banner.
        val container = binding.adContainer?.adContainer ?: return
        MobileAds.initialize(applicationContext)
        adView = AdView(this)

        // レイアウトのクリアと再作成の対応
        if (container.childCount == 0) {
            AdLayoutHelper.attach(this, container, adView!!, "")
        }
    }

    private fun refreshChart() {
        // Old limit lines and labels are cleared first so that each trafficData emission starts
        // from an empty chart.
        binding.chart.clearLimitLines()
        binding.chart.clearLabels()

        val list = buildBarList()
        binding.chart.setBarList(list)

        // チャートの背景グラフを表示する
        updateAxisLabels(list)

        // 下に期間のラベルを表示する
        updateDateLabels()
    }

    /**
     * Create the list of bar data.
     * @return list of bar
     */
    private fun buildBarList(): List<BarEntry2> {
        val size = PeriodUtils.count(periodType)
        val interval = (endTime - startTime) / size
        val usageList = LongArray(size)
        for (record in trafficList!!) {
            // Each bar sums tx and rx per interval, using the same index rule as the table rows.
            val index = floor((((record.time ?: 0L) - startTime - 1) / interval).toDouble()).toInt()
            usageList[index] = usageList[index] + ((record.rx ?: 0L) + (record.tx ?: 0L))
        }

        val list: MutableList<BarEntry2> = ArrayList()
        val color = ThemeColors.barColor(this)
        for (i in 0 until size) {
            val value = usageList[i]
            val barEntry = BarEntry2()
            barEntry.color = color
            // The Long division by 1024 happens before the float conversion, so 1,500 becomes 1.0;
            // the axis steps below are also divided by 1024 to match this scale.
            barEntry.value = (value / 1024).toFloat()
            list.add(barEntry)
        }

        return list
    }

    private fun updateAxisLabels(list: List<BarEntry2>) {
        var maxVal = 0f
        var resultVal = 0f

        // 最大値を求める
        for (entry in list) {
            // Because the comparison is <=, an equal value also replaces the result; the result is
            // the largest bar, or 0 for an empty list.
            if (resultVal <= entry.value) {
                resultVal = entry.value
            }
        }

        // チャートの表示単位を決定する
        for (axisVal in ChartScale.steps()) {
            // Takes the first step, in the order ChartScale.steps returns them, whose value
            // divided by 1024 is above the largest bar; e.g. with a largest bar of 900, a step of
            // 1,048,576 gives 1024. If no step qualifies, maxVal stays 0.
            if (axisVal / 1024 > resultVal && resultVal < axisVal / 1024) {
                maxVal = (axisVal / 1024).toFloat()
                break
            }
        }

        // チャートに背景グラフの表示データを加える
        binding.chart.addLimitLine(LimitLine(maxVal, TrafficFormatter.formatBytesText(this, (maxVal * 1024).toLong())))
        binding.chart.addLimitLine(LimitLine(maxVal / 2, TrafficFormatter.formatBytesText(this, ((maxVal / 2) * 1024).toLong())))
    }

    private fun updateDateLabels() {
        var calendar = Calendar.getInstance()
        // Types 0 and 1 get five labels at positions 0 to 4: the start date, three fixed times and
        // the end date.
        when (periodType) {
            0, 1 -> {
                run {
                    calendar.timeInMillis = startTime
                    binding.chart.addLabel(AxisLabel(0, "${calendar[Calendar.MONTH] + 1}/${calendar[Calendar.DATE]}"))
                }
                binding.chart.addLabel(AxisLabel(1, "06:00"))
                binding.chart.addLabel(AxisLabel(2, "12:00"))
                binding.chart.addLabel(AxisLabel(3, "18:00"))
                calendar.timeInMillis = endTime
                binding.chart.addLabel(AxisLabel(4, "${calendar[Calendar.MONTH] + 1}/${calendar[Calendar.DATE]}"))
            }

            2, 3 -> {
                // Four day labels at 0 to 3 days after startTime; type 4 below uses eight.
                for (i in 0..3) {
                    calendar.timeInMillis = startTime + AlarmManager.INTERVAL_DAY * i
                    binding.chart.addLabel(AxisLabel(i, "${calendar[Calendar.MONTH] + 1}/${calendar[Calendar.DATE]}"))
                }
            }

            4 -> {
                for (i in 0..7) {
                    calendar.timeInMillis = startTime + AlarmManager.INTERVAL_DAY * i
                    binding.chart.addLabel(AxisLabel(i, "${calendar[Calendar.MONTH] + 1}/${calendar[Calendar.DATE]}"))
                }
            }

            5, 6 -> {
                run {
                    calendar.timeInMillis = startTime
                    binding.chart.addLabel(AxisLabel(0, "${calendar[Calendar.MONTH] + 1}/${calendar[Calendar.DATE]}"))
                }
                // Adds a label every 8 days; for a 30-day range it labels positions 0, 8, 16 and
                // 24, then day 32 passes endTime, so the end date goes at position 30 and the loop
                // stops.
                while (true) {
                    calendar.add(Calendar.DAY_OF_MONTH, 8)
                    if (endTime < calendar.timeInMillis) {
                        val lastIndex = floor(((endTime - startTime) / AlarmManager.INTERVAL_DAY).toDouble()).toInt() // (日数-1)
                        calendar.timeInMillis = endTime
                        binding.chart.addLabel(AxisLabel(lastIndex, "${calendar[Calendar.MONTH] + 1}/${calendar[Calendar.DATE]}"))
                        break
                    }
                    val index = floor(((calendar.timeInMillis - startTime) / AlarmManager.INTERVAL_DAY).toDouble()).toInt()
                    binding.chart.addLabel(AxisLabel(index, "${calendar[Calendar.MONTH] + 1}/${calendar[Calendar.DATE]}"))
                }
            }
        }
    }

    /**
     * Retrieve the start time and end time of the specified period.
     */
    private fun loadPeriodRange() {
        // The range comes back as a two-element array of start and end times in milliseconds, the
        // scale that the record times and INTERVAL_DAY use.
        val range = PeriodUtils.getPeriodRange(this, periodType)
        startTime = range[0]
        endTime = range[1]
    }

    private fun readIntentExtras() {
        // Without the extra, periodType stays 0.
        val extras = intent.extras
        if (extras != null) {
            if (extras.containsKey("period_type")) {
                periodType = extras.getInt("period_type")
            }
        }
    }

    /**
     * Sets loading, which the selection listener checks, and disables the spinner; endPeriodChange
     * reverses both.
     */
    fun beginPeriodChange() {
        loading = true
        toolbarBinding.spinner.isEnabled = false
    }

    fun endPeriodChange() {
        toolbarBinding.spinner.isEnabled = true
        loading = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and before inflation so that the inflated views
        // use it.
        setTheme(ThemeHelper.getThemeResId(this))

        super.onCreate(savedInstanceState)
        binding = ActivityMobileDetailBinding.inflate(layoutInflater)
        toolbarBinding = ToolbarBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mMobileTrafficLoadViewModel = ViewModelProvider(this)[MobileTrafficLoadViewModel::class.java]
        // Read before initContent so that the spinner and the first load use the requested period.
        readIntentExtras()
        initContent()
    }

    override fun onResume() {
        super.onResume()
        // adView is null when no banner was created, so these callbacks pass the activity's
        // lifecycle only to an existing ad.
        adView?.resume()
    }

    override fun onPause() {
        adView?.pause()
        super.onPause()
    }

    override fun onDestroy() {
        adView?.destroy()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow closes the activity, and the event still goes on to the superclass.
        if (android.R.id.home == item.itemId) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {

        private val TAG: String = MobileDetailActivity::class.java.simpleName

        /**
         * Activityを開きます。
         *
         * @param context context
         * @param period  期間
         */
        fun start(context: Context, period: Int) {
            // The period index is passed as the period_type extra that readIntentExtras reads.
            val intent = Intent(context, MobileDetailActivity::class.java)
            intent.putExtra("period_type", period)
            context.startActivity(intent)
        }
    }
}
