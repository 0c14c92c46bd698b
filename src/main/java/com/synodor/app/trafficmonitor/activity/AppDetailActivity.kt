/*
 * Shows one app's traffic detail screen: its icon, name and package, period totals, and Wi-Fi and
 * mobile bar charts for the period chosen in the toolbar spinner. The package name and period
 * index arrive as intent extras. Choosing a period turns the index into a start and end time,
 * cancels any running load and asks AppDetailTrafficLoadViewModel for data. Observers on the view
 * model's LiveData fill the total fields and, when the traffic list arrives, rebuild both charts,
 * their date labels and a shared scale. A button marks or unmarks the app as excluded after a
 * confirmation dialog, and a second control opens the system settings page for the package.
 */
package com.synodor.app.trafficmonitor.activity

import android.app.AlarmManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import util.AdLayoutHelper
import util.AnalyticsHelper
import util.ExcludedAppUtils
import util.TrafficFormatter
import util.TrafficUtils
import util.IconUtils
import util.PeriodUtils
import util.PrefsProvider
import util.ThemeColors
import util.ThemeHelper
import util.ChartScale
import c2.AppDetailTrafficLoadViewModel
import com.synodor.app.trafficmonitor.R
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import r1.ActivityAppDetailBinding
import databinding.ToolbarBinding
import u1.AxisLabel
import u1.BarEntry2
import u1.LimitLine
import x1.TrafficEntry
import java.util.ArrayList
import java.util.Calendar

/**
 * Methods share state through fields: periodType, startTime and endTime describe the current
 * period, and trafficList holds the last list delivered by the view model. startTime and endTime
 * change only in loadPeriodRange, which is reached through selectPeriod.
 */
class AppDetailActivity : AppCompatActivity() {
    private lateinit var binding: ActivityAppDetailBinding

    private lateinit var toolbarBinding: ToolbarBinding

    private lateinit var mAppDetailTrafficLoadViewModel: AppDetailTrafficLoadViewModel

    /**
     * True while a period change is being applied, so the spinner callback ignores the selection
     * events that selectPeriod itself causes.
     */
    private var loading = false

    /**
     * Position in the spinner, also the key passed to PeriodUtils and matched against the cases 0
     * to 6 in buildDateLabels.
     */
    private var periodType = 0    // 表示する期間の種類

    /**
     * Start of the shown period in epoch milliseconds. It stays 0 until loadPeriodRange first
     * runs, which makes the bar width 0 and the bar lists empty.
     */
    private var startTime: Long = 0

    private var endTime: Long = 0

    private var processName: String? = null

    private var adView: AdView? = null

    private var analytics: FirebaseAnalytics? = null

    /**
     * The bar builders dereference this with !!, so they run only from the list observer, after it
     * is set.
     */
    private var trafficList: List<TrafficEntry>? = null

    /**
     * The load currently running, kept so that a new period can cancel it.
     */
    private var trafficJob: Job? = null

    /**
     * The theme is set before super.onCreate so it applies to the inflated views. Extras are read
     * before initScreen because the spinner, icon, name and exclusion state all depend on
     * periodType and processName. No load is started here; data loads only when the spinner
     * reports a selection.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(ThemeHelper.getThemeResId(this))
        super.onCreate(savedInstanceState)

        binding = ActivityAppDetailBinding.inflate(layoutInflater)
        toolbarBinding = ToolbarBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupClickListeners()

        mAppDetailTrafficLoadViewModel = ViewModelProvider(this)[AppDetailTrafficLoadViewModel::class.java]

        readIntentExtras()
        initScreen()
    }

    /**
     * When an AdView was made, it is paused, resumed and destroyed along with the activity.
     */
    override fun onDestroy() {
        adView?.let { it.destroy() }
        super.onDestroy()
    }

    override fun onPause() {
        adView?.let { it.pause() }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        adView?.let { it.resume() }
    }

    /**
     * The up arrow closes the screen, and the item is still passed to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Keys match those written by launch. A missing key keeps the defaults: period 0 and a null
     * package.
     */
    private fun readIntentExtras() {
        intent.extras?.let {
            if (it.containsKey("period_type")) {
                periodType = it.getInt("period_type")
            }
            if (it.containsKey("process_name")) {
                processName = it.getString("process_name")
            }
        }
    }

    private fun initScreen() {
        analytics = AnalyticsHelper.getAppCenterInstance(this)
        AnalyticsHelper.sendEvent(analytics, "activity_open_app_detail", null)

        setupToolbar()
        updateExcludeIcon()
        loadAppInfo()
        showBannerAd()
        observeViewModel()
    }

    private fun loadAppInfo() {
        val pm = packageManager
        loadAppIcon()
        showAppName(pm)
        showProcessName()
        checkInstalled(pm)
    }

    /**
     * A null processName makes !! throw NullPointerException, and a missing package throws
     * NameNotFoundException. Both fall back to the generic Android icon.
     */
    private fun loadAppIcon() = try {
        val drawable = IconUtils.getAppIcon(this, processName!!)
        binding.appIcon.setImageDrawable(drawable)
    } catch (e: PackageManager.NameNotFoundException) {
        binding.appIcon.setImageResource(R.drawable.ic_android)
    } catch (e: NullPointerException) {
        binding.appIcon.setImageResource(R.drawable.ic_android)
    }


    /**
     * The toolbar view is inflated separately and added to the container, which then serves as the
     * action bar with an up arrow.
     */
    private fun setupToolbar() {
        binding.toolbarContainer.addView(toolbarBinding.root)
        setSupportActionBar(binding.toolbarContainer)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setupSpinner()
    }


    /**
     * The stored period is selected before the listener is attached. Each later selection runs
     * selectPeriod unless a change is already in progress.
     */
    private fun setupSpinner() {
        toolbarBinding.spinner.setSelection(periodType)
        toolbarBinding.spinner.setOnItemSelectedListener(object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                if (loading) {
                    return
                }

                selectPeriod(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })
    }

    /**
     * Cancelling first means a quick series of period changes leaves only the last load running.
     * With a null package, the previous job is still cancelled but nothing new is launched. The
     * job runs in lifecycleScope, so it ends with the activity.
     */
    private fun fetchTrafficData() {
        trafficJob?.cancel()
        processName?.let { name ->
            trafficJob = lifecycleScope.launch {
                mAppDetailTrafficLoadViewModel.loadTotals(this@AppDetailActivity, startTime, endTime, name)
            }
        }
    }

    /**
     * Searches the installed apps for the package. uid stays -1 when none matches, and then the
     * control that opens system settings is hidden.
     */
    private fun checkInstalled(packageManager: PackageManager) {

        val packages = packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
        var uid = -1

        for (packageInfo in packages) {
            if (packageInfo.packageName == processName) {
                uid = packageInfo.uid
            }
        }

        if (uid == -1) {
            binding.excludeLayout.visibility = View.GONE
        }
    }

    /**
     * Locks the spinner, stores the new period and reselects it while locked, so the echoed
     * callback is ignored. Then it reloads.
     */
    private fun selectPeriod(position: Int) {
        disableToolbar()
        periodType = position
        toolbarBinding.spinner.setSelection(periodType)
        refreshData()
    }

    private fun disableToolbar() {
        loading = true
        toolbarBinding.spinner.setEnabled(false)
    }

    private fun enableToolbar() {
        toolbarBinding.spinner.setEnabled(true)
        loading = false
    }

    /**
     * reloadData only launches the load, so the spinner is unlocked right away, before the results
     * arrive through the observers.
     */
    private fun refreshData() {
        reloadData()
        enableToolbar()
    }

    /**
     * A null package makes !! throw, and the name field is left empty.
     */
    private fun showAppName(pm: PackageManager) {
        try {
            binding.appName.text = TrafficUtils.getAppName(this, processName!!)
        } catch (e: NullPointerException) {
            binding.appName.text = ""
        }

    }

    private fun showProcessName() {
        binding.processNameText.text = processName
    }

    /**
     * range[0] is the start and range[1] the end of the period for periodType.
     */
    private fun loadPeriodRange() {
        val range = PeriodUtils.getPeriodRange(this, periodType)

        startTime = range[0]
        endTime = range[1]
    }

    /**
     * Ad-free users get no ad and adView stays null, so the lifecycle calls skip it. If the
     * container binding is null, no AdView is made. The ad is attached only to an empty container,
     * so one that already holds a view keeps it.
     */
    private fun showBannerAd() {
        if (PrefsProvider.isAdFree(this)) {
            return
        }

        adView = binding.adContainer?.adContainer?.let { container ->
            MobileAds.initialize(applicationContext)
            AdView(this).also {
                if (container.childCount == 0) {
                    AdLayoutHelper.attach(this, container, it, "")
                }
            }
        }
    }

    /**
     * Each total is split into a number and a unit for two text fields. The traffic list is stored
     * before the chart builders run, because they read trafficList.
     */
    private fun observeViewModel() {
        mAppDetailTrafficLoadViewModel.monthTotal().observe(this) { value ->
            val valueAndUnit = TrafficFormatter.formatBytes(this, value)
            // valueAndUnit[0] is the number and valueAndUnit[1] is its unit.
            binding.monthMobileValue.text = valueAndUnit[0]
            binding.monthMobileUnit.text = valueAndUnit[1]
        }
        mAppDetailTrafficLoadViewModel.weekTotal().observe(this) { value ->
            val valueAndUnit = TrafficFormatter.formatBytes(this, value)
            binding.weekMobileValue.text = valueAndUnit[0]
            binding.weekMobileUnit.text = valueAndUnit[1]
        }
        mAppDetailTrafficLoadViewModel.todayTotal().observe(this) { value ->
            val valueAndUnit = TrafficFormatter.formatBytes(this, value)
            binding.todayMobileValue.text = valueAndUnit[0]
            binding.todayMobileUnit.text = valueAndUnit[1]
        }
        mAppDetailTrafficLoadViewModel.yesterdayTotal().observe(this) { value ->
            val valueAndUnit = TrafficFormatter.formatBytes(this, value)
            binding.yesterdayMobileValue.text = valueAndUnit[0]
            binding.yesterdayMobileUnit.text = valueAndUnit[1]
        }
        mAppDetailTrafficLoadViewModel.trafficList().observe(this) { list ->
            trafficList = list
            drawWifiChart()
            drawMobileChart()
            refreshBars()
            updateChartScale()
        }
    }

    private fun reloadData() {
        loadPeriodRange()
        fetchTrafficData()
    }

    private fun drawWifiChart() {
        binding.wifiChart.setBarList(buildWifiBars())
    }

    private fun drawMobileChart() {
        binding.mobileChart.setBarList(buildMobileBars())
    }

    /**
     * Splits the period into PeriodUtils.count equal buckets and sums Wi-Fi sent and received
     * bytes per bucket. The -1 puts an entry stamped exactly at a bucket's end into that bucket:
     * with startTime 0 and hour-wide bars, 3,600,000 ms gives index 0, not 1. Integer division
     * truncates toward zero, so a stamp equal to startTime also lands in bucket 0. Bar values are
     * in KiB, rounded down: 1,536 bytes gives 1.0.
     */
    private fun buildWifiBars(): List<BarEntry2> {
        val bars = ArrayList<BarEntry2>()
        val cellCount = PeriodUtils.count(periodType)
        val barWidth = (endTime - startTime) / cellCount
        // A zero-length range, as before the first period is loaded, yields no bars.
        if (barWidth == 0L) return bars

        val buckets = LongArray(cellCount)
        trafficList!!.forEach { entry ->
            val timestamp = entry.time ?: 0L
            val index = ((timestamp - startTime - 1) / barWidth).toInt()
            val bytes = entry.wifiTxBytes + entry.wifiRxBytes
            buckets[index] += bytes
        }

        val colorWifi = ThemeColors.getWifiColor(this)
        for (i in 0 until cellCount) {
            val bytes = buckets[i]
            val bar = BarEntry2().apply {
                color = colorWifi
                value = (bytes / 1024L).toFloat()
            }
            bars.add(bar)
        }
        return bars
    }

    /**
     * Same bucketing as buildWifiBars but for mobile bytes. A missing sent or received count is
     * taken as 0.
     */
    private fun buildMobileBars(): List<BarEntry2> {
        val bars = ArrayList<BarEntry2>()
        val cellCount = PeriodUtils.count(periodType)
        val barWidth = (endTime - startTime) / cellCount
        if (barWidth == 0L) return bars

        val buckets = LongArray(cellCount)
        trafficList!!.forEach { entry ->
            val timestamp = entry.time ?: 0L
            val index = ((timestamp - startTime - 1) / barWidth).toInt()
            val bytes = (entry.mobileTxBytes ?: 0L) + (entry.mobileRxBytes ?: 0L)
            buckets[index] += bytes
        }

        val colorMobile = ThemeColors.getMobileColor(this)
        for (i in 0 until cellCount) {
            val bytes = buckets[i]
            val bar = BarEntry2().apply {
                color = colorMobile
                value = (bytes / 1024L).toFloat()
            }
            bars.add(bar)
        }
        return bars
    }

    /**
     * Labels are cleared first so each new list replaces them instead of adding to them. Both
     * charts get the same labels.
     */
    private fun refreshBars() {
        binding.wifiChart.clearLabels()
        binding.mobileChart.clearLabels()
        buildDateLabels().forEach { label ->
            binding.wifiChart.addLabel(label)
            binding.mobileChart.addLabel(label)
        }
    }

    /**
     * Positions are bar indexes for the short periods and day offsets for the long ones.
     * Calendar.MONTH counts from 0, so 1 is added for display. A periodType outside 0 to 6 gives
     * no labels.
     */
    private fun buildDateLabels(): List<AxisLabel> {
        val labels = ArrayList<AxisLabel>()
        val calendar = Calendar.getInstance()
        var index = 0

        when (periodType) {
            // Five labels at positions 0 to 4: the start date, three fixed times of day, then the
            // end date.
            0, 1 -> {
                calendar.timeInMillis = startTime
                labels.add(AxisLabel(index++, "${calendar[Calendar.MONTH] + 1}/${calendar[Calendar.DAY_OF_MONTH]}"))
                labels.add(AxisLabel(index++, "06:00"))
                labels.add(AxisLabel(index++, "12:00"))
                labels.add(AxisLabel(index++, "18:00"))
                calendar.timeInMillis = endTime
                labels.add(AxisLabel(index++, "${calendar[Calendar.MONTH] + 1}/${calendar[Calendar.DAY_OF_MONTH]}"))
            }

            // Four labels one day apart, beginning at startTime.
            2, 3 -> {
                for (day in 0 until 4) {
                    calendar.timeInMillis = startTime + AlarmManager.INTERVAL_DAY * day
                    labels.add(AxisLabel(index++, "${calendar[Calendar.MONTH] + 1}/${calendar[Calendar.DAY_OF_MONTH]}"))
                }
            }

            // Eight labels, one per day from startTime.
            4 -> {
                for (day in 0 until 8) {
                    calendar.timeInMillis = startTime + AlarmManager.INTERVAL_DAY * day
                    labels.add(AxisLabel(index++, "${calendar[Calendar.MONTH] + 1}/${calendar[Calendar.DAY_OF_MONTH]}"))
                }
            }

            // Starts with the start date at position 0. When the next 8-day step passes endTime, a
            // final label goes at the end's day offset instead, so a 30-day range gives positions
            // 0, 8, 16, 24 and 30.
            5, 6 -> {
                calendar.timeInMillis = startTime
                labels.add(AxisLabel(index, "${calendar[Calendar.MONTH] + 1}/${calendar[Calendar.DAY_OF_MONTH]}"))
                // One label every 8 days, positioned by its day offset from the start
                while (true) {
                    calendar.add(Calendar.DAY_OF_MONTH, 8)
                    if (endTime < calendar.timeInMillis) {
                        val lastDay = ((endTime - startTime) / AlarmManager.INTERVAL_DAY).toInt()
                        calendar.timeInMillis = endTime
                        labels.add(AxisLabel(lastDay, "${calendar[Calendar.MONTH] + 1}/${calendar[Calendar.DAY_OF_MONTH]}"))
                        break
                    }
                    val day = ((calendar.timeInMillis - startTime) / AlarmManager.INTERVAL_DAY).toInt()
                    labels.add(AxisLabel(day, "${calendar[Calendar.MONTH] + 1}/${calendar[Calendar.DAY_OF_MONTH]}"))
                }
            }
        }

        return labels
    }

    /**
     * Old limit lines are cleared so they do not pile up with each list update. The bars are
     * rebuilt to find the largest KiB value across both charts, so both charts share one scale.
     */
    private fun updateChartScale() {
        binding.wifiChart.clearLimitLines()
        binding.mobileChart.clearLimitLines()

        var maximum = 0f

        buildWifiBars().forEach { bar ->
            if (maximum > bar.value) return@forEach
            maximum = bar.value
        }

        buildMobileBars().forEach { bar ->
            if (maximum > bar.value) return@forEach
            maximum = bar.value
        }

        // First scale step above the largest bar, or 0 if none is
        val scaleMax = ChartScale.steps().firstOrNull { candidate ->
            val limit = candidate / 1024L
            // Steps are in bytes and are compared in KiB. Together the two tests require the step
            // to be strictly larger than the maximum. A largest bar equal to a step therefore
            // moves to the next step, and with no traffic at all the first step above 0 KiB is
            // chosen.
            limit >= maximum && maximum < limit
        }?.let { (it / 1024L).toFloat() } ?: 0f

        // Lines are drawn at the top of the scale and at half of it, each labelled by converting
        // KiB back to bytes. When scaleMax is 0, both lines sit at 0.
        val maxLimit = LimitLine(scaleMax, TrafficFormatter.formatBytesText(this, (scaleMax * 1024f).toLong()))
        binding.wifiChart.addLimitLine(maxLimit)
        binding.mobileChart.addLimitLine(maxLimit)

        val halfLimit = LimitLine(scaleMax / 2, TrafficFormatter.formatBytesText(this, (1024f * (scaleMax / 2)).toLong()))
        binding.wifiChart.addLimitLine(halfLimit)
        binding.mobileChart.addLimitLine(halfLimit)
    }

    /**
     * Tints the button by the stored exclusion flag. With no package name, the tint is left
     * unchanged.
     */
    private fun updateExcludeIcon() {
        processName?.let {
            val exclude = ExcludedAppUtils.isExcluded(this, it)
            val color = resources.getColor(if (exclude) R.color.exclude_on else R.color.exclude_off)
            binding.excludeButton.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }
    }

    /**
     * The button opens the exclusion dialog, and the surrounding layout opens system settings. The
     * handlers live in the companion and receive this activity.
     */
    private fun setupClickListeners() {
        binding.excludeButton.setOnClickListener { view -> onExcludeButtonClick(this, view) }
        binding.excludeLayout.setOnClickListener { view -> onOpenSettingsClick(this, view) }
    }

    companion object {
        private val TAG: String = AppDetailActivity::class.java.simpleName

        /**
         * Writes the extras under the keys that readIntentExtras reads.
         */
        fun launch(context: Context, periodType: Int, processName: String?) {
            val intent = Intent(context, AppDetailActivity::class.java)
            intent.putExtra("period_type", periodType)
            intent.putExtra("process_name", processName)
            context.startActivity(intent)
        }

        /**
         * Clears the flag for the shown package, retints the button and confirms with a toast.
         * processName must be non-null here, or !! throws.
         */
        private fun onCancelExclusionClick(activity: AppDetailActivity, dialog: DialogInterface?, which: Int) {
            val processName = activity.processName!!
            ExcludedAppUtils.setExcluded(activity, processName, false)
            activity.updateExcludeIcon()
            Toast.makeText(activity, R.string.toast_message_cancel_exclusion_mobile_traffic, Toast.LENGTH_SHORT).show()
        }

        /**
         * Sets the flag for the shown package, retints the button and shows a toast naming the
         * app. processName must be non-null here.
         */
        private fun onExcludeClick(activity: AppDetailActivity, appName: CharSequence, dialog: DialogInterface?, which: Int) {
            val processName = activity.processName!!
            ExcludedAppUtils.setExcluded(activity, processName, true)
            activity.updateExcludeIcon()
            Toast.makeText(activity, activity.getString(R.string.toast_message_exclude_mobile_traffic, appName), Toast.LENGTH_SHORT).show()
        }

        /**
         * checkInstalled hides the control that triggers this when the package is not installed.
         */
        private fun onOpenSettingsClick(activity: AppDetailActivity, view: View?) {
            val intent = Intent()
            // The package URI selects which app's page opens.
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", activity.processName, null)
            activity.startActivity(intent)
        }

        private fun onExcludeButtonClick(activity: AppDetailActivity, view: View?) {
            showExcludeDialog(activity, view)
        }

        /**
         * The current flag picks the dialog: an excluded app is offered cancellation, and any
         * other app is offered exclusion. OK runs the matching handler, while Cancel passes null
         * and only closes the dialog. The title is the name already shown on screen.
         */
        private fun showExcludeDialog(activity: AppDetailActivity, view: View?) {
            val processName = activity.processName!!
            val exclude = ExcludedAppUtils.isExcluded(activity, processName)
            val appName = activity.binding.appName.text

            if (exclude) {
                val builder = AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog_Alert)
                builder.setTitle(appName)
                builder.setMessage(R.string.message_cancel_exclusion_mobile_traffic_this_app)
                builder.setPositiveButton(android.R.string.ok) { dialog, which -> onCancelExclusionClick(activity, dialog, which) }
                builder.setNegativeButton(android.R.string.cancel, null)
                builder.create().show()
            } else {
                val builder = AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog_Alert)
                builder.setTitle(appName)
                builder.setMessage(R.string.message_exclude_mobile_traffic_this_app)
                builder.setPositiveButton(android.R.string.ok) { dialog, which -> onExcludeClick(activity, appName, dialog, which) }
                builder.setNegativeButton(android.R.string.cancel, null)
                builder.create().show()
            }
        }
    }
}
