/*
 * Shows one row per app with its Wi-Fi and mobile traffic for a chosen period, in a RecyclerView
 * grid fed by AppTrafficLoadViewModel. A period arrives from the arguments, from onPeriodChanged
 * or from setPeriodAndRefresh; it is turned into startTime/endTime, any running load is cancelled,
 * and the view model is asked to load. The observed appTraffics list is copied into trafficList,
 * sorted by the stored order and handed to a newly built adapter. Each row loads its icon and name
 * on background coroutines, draws two background bar charts that share one Y scale once both
 * finish, and draws a pie of the app's share of the period total.
 */
package com.synodor.app.trafficmonitor.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.synodor.app.trafficmonitor.R
import com.synodor.app.trafficmonitor.activity.AppDetailActivity
import com.synodor.app.trafficmonitor.activity.MainActivity
import com.synodor.app.trafficmonitor.view.BorderingTextView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.google.firebase.analytics.FirebaseAnalytics
import databinding.FragmentAppTrafficListBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import listener.PeriodChangeListener
import model.AppTraffic
import model.AppTrafficLoadViewModel
import util.AnalyticsHelper
import util.AppControlUtils
import util.ChartStyler
import util.ExcludedAppUtils
import util.IconUtils
import util.PeriodUtils
import util.PrefsProvider
import util.ThemeColors
import util.TrafficLoader
import util.TrafficFormatter
import util.TrafficUtils
import java.util.Collections
import java.util.Comparator
import java.util.concurrent.CountDownLatch

/**
 * Hosts the list and also serves as the period-change and pull-to-refresh listener, so the host
 * can drive reloads directly.
 */
class AppTrafficListFragment : Fragment(), PeriodChangeListener, SwipeRefreshLayout.OnRefreshListener {
    private var _binding: FragmentAppTrafficListBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView and throws outside that window, which
     * is why delayed or asynchronous code reads _binding instead.
     */
    private val binding get() = _binding!!

    private lateinit var viewModel: AppTrafficLoadViewModel
    /**
     * Holds the current load so that a newer period change can cancel it before starting another.
     */
    private var loadJob: Job? = null
    /**
     * The same list object is passed to the adapter as its items, so sorting, clearItems and
     * removeAt here change what the adapter shows.
     */
    private var trafficList: MutableList<AppTraffic>? = null

    private var startTime: Long = 0
    private var endTime: Long = 0
    private var sortOrder = 0
    private var analytics: FirebaseAnalytics? = null
    /**
     * -1 means no period has been set yet; onViewCreated then skips the first load.
     */
    private var periodType = -1

    override fun onPeriodChanged(type: Int) {
        // Period changes can arrive after the view is destroyed; without this guard the binding
        // getter would throw.
        if (_binding == null) {
            return
        }
        periodType = type
        // Stops the pull-to-refresh spinner, since a period change starts its own load with the
        // progress overlay instead.
        binding.swipeRefreshLayout.isRefreshing = false
        // Clearing the adapter also empties trafficList, because both hold the same list.
        val adapter: AppTrafficGridAdapter? = binding.recyclerView.adapter as AppTrafficGridAdapter?
        adapter?.clearItems()
        binding.emptyView.visibility = View.INVISIBLE
        setProgressVisibility(View.VISIBLE)
        // loadPeriodRange needs the activity and loadTrafficsData calls requireContext, so neither
        // may run while detached.
        if (activity == null) {
            return
        }
        loadPeriodRange()
        loadTrafficsData()
    }

    /**
     * Delegates the refresh to the host, which must be a MainActivity; new data is expected back
     * through onPeriodChanged or the view-model observer, not from here.
     */
    override fun onRefresh() {
        (activity as MainActivity).startManualUpdate(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Reads periodType from the arguments before the rest of onCreate runs, so it is set by
        // the time onViewCreated checks it.
        readArguments()
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[AppTrafficLoadViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAppTrafficListBinding.inflate(inflater, container, false)
        val view = binding.root
        setupListeners(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Rebinds every row when the fragment becomes visible again, so values read during binding,
     * such as the excluded mark, are fetched anew.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onStart() {
        super.onStart()
        val adapter = binding.recyclerView.adapter
        adapter?.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only a period supplied through the arguments triggers the first load; otherwise the
        // fragment waits for setPeriodAndRefresh or onPeriodChanged.
        if (periodType != -1) {
            initAnalytics()
        }
        // Registered against viewLifecycleOwner, so the observer is removed when the view is
        // destroyed and added again when the view is recreated.
        observeTraffics()
    }

    private fun loadTrafficsData() {
        // Dropping the adapter hides the old period's rows while loading; the new rows come back
        // through observeTraffics, which builds a new adapter.
        binding.recyclerView.adapter = null
        loadJob?.cancel()
        // The view model publishes its results through appTraffics; a LoadException from the
        // loader closes the whole activity.
        loadJob = lifecycleScope.launch {
            try {
                viewModel.loadAppTraffics(requireContext(), startTime, endTime)
            } catch (e: TrafficLoader.LoadException) {
                activity?.finish()
            }
        }
    }

    /**
     * Only VISIBLE, GONE and INVISIBLE are handled; any other value does nothing.
     */
    private fun setProgressVisibility(visibility: Int) {
        when (visibility) {
            View.VISIBLE -> {
                binding.progressLayout.visibility = visibility
                binding.progressLayout.animate().apply {
                    alpha(1.0f)
                    setDuration(300L)
                    start()
                }
            }
            View.GONE, View.INVISIBLE -> {
                binding.progressLayout.animate()?.apply {
                    alpha(0.0f)
                    setDuration(300L)
                    start()
                }
                // The overlay is set to GONE only after the 300 ms fade has run, and through
                // _binding, because the view may be destroyed during the delay.
                lifecycleScope.launch(Dispatchers.Default) {
                    delay(300L)
                    launch(Dispatchers.Main) {
                        _binding?.progressLayout?.visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun sortTrafficList() {
        // Nothing to sort before the first data arrives.
        val list = trafficList ?: return
        // Every comparator puts the largest value first; an order outside 0 to 2 leaves the list
        // in the order it arrived.
        when (sortOrder) {
            0 -> Collections.sort(list, TotalComparator())
            1 -> Collections.sort(list, WifiComparator())
            2 -> Collections.sort(list, MobileComparator())
        }
    }

    /**
     * Calling onPeriodChanged here makes this the single entry point that both the first load and
     * setPeriodAndRefresh use to start a reload.
     */
    private fun initAnalytics() {
        analytics = AnalyticsHelper.getAnalytics(activity)
        onPeriodChanged(periodType)
    }

    /**
     * Called after each data emission, after a sort change and after an app is hidden; it rebuilds
     * the adapter around the current trafficList each time.
     */
    private fun setupRecyclerView() {
        if (activity == null) {
            return
        }

        // 下拉リフレッシュの設定
        binding.swipeRefreshLayout.setOnRefreshListener(this)

        // GridLayoutManager の初期化
        val orientation = resources.configuration.orientation
        // One column in portrait and two in any other orientation.
        var spanCount = 1
        if (orientation != Configuration.ORIENTATION_PORTRAIT) {
            spanCount = 2
        }
        val layoutManager = GridLayoutManager(activity, spanCount)

        // RecyclerView の設定
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = layoutManager
        val gridAdapter = AppTrafficGridAdapter(requireActivity(), trafficList)
        binding.recyclerView.adapter = gridAdapter
        // Earlier listeners are removed first because this method runs many times and each call
        // adds a new listener.
        binding.recyclerView.clearOnScrollListeners()
        // The sort button is shown only while the list is at rest and hidden during any drag or
        // fling.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    binding.orderButton.show()
                } else {
                    binding.orderButton.hide()
                }
            }
        })
        setProgressVisibility(View.GONE)
        // A null list counts as not empty, so before any data arrives the RecyclerView stays
        // visible and the empty view stays hidden.
        val isListEmpty = trafficList != null && trafficList!!.isEmpty()
        binding.recyclerView.visibility = if (isListEmpty) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.emptyView.visibility = if (isListEmpty) {
            View.VISIBLE
        } else {
            View.GONE
        }
        (activity as MainActivity?)?.unlockToolbar()
    }

    private fun observeTraffics() {
        viewModel
            .appTraffics
            .observe(viewLifecycleOwner, Observer { traffics: List<AppTraffic> ->
                trafficList = traffics.toMutableList()
                // The stored preference is read again on every emission, so a choice made only in
                // the order dialog is replaced by the saved order here.
                loadSortOrder()
                sortTrafficList()
                setupRecyclerView()
            })
    }

    private fun loadPeriodRange() {
        // The period range comes back as an array whose first element is the start and whose
        // second is the end, later used both for loading and for bucketing the bar charts.
        val periodRange = PeriodUtils.getPeriodRange(activity, periodType)
        startTime = periodRange[0]
        endTime = periodRange[1]
    }

    private fun setupListeners(view: View) {
        // The click is sent to a companion function, which receives this fragment as an explicit
        // parameter.
        binding.orderButton.setOnClickListener { v -> showOrderDialog(this, v) }
    }

    /**
     * Sorts by mobileTraffic, largest first: for 5 and 3 it returns -1, so 5 comes before 3; equal
     * values give 0.
     */
    private class MobileComparator : Comparator<AppTraffic> {
        override fun compare(lhs: AppTraffic, rhs: AppTraffic): Int {
            return if (lhs.mobileTraffic < rhs.mobileTraffic) {
                1
            } else if (lhs.mobileTraffic == rhs.mobileTraffic) {
                0
            } else {
                -1
            }
        }
    }

    /**
     * Sorts by the sum of wifiTraffic and mobileTraffic, largest first: 4+4 against 2+5 gives -1,
     * so the first app leads.
     */
    private class TotalComparator : Comparator<AppTraffic> {
        override fun compare(lhs: AppTraffic, rhs: AppTraffic): Int {
            return if (lhs.wifiTraffic + lhs.mobileTraffic < rhs.wifiTraffic + rhs.mobileTraffic) {
                1
            } else if (lhs.wifiTraffic + lhs.mobileTraffic == rhs.wifiTraffic + rhs.mobileTraffic) {
                0
            } else {
                -1
            }
        }
    }

    /**
     * Sorts by wifiTraffic, largest first, in the same way as the mobile comparator.
     */
    private class WifiComparator : Comparator<AppTraffic> {
        override fun compare(lhs: AppTraffic, rhs: AppTraffic): Int {
            return if (lhs.wifiTraffic < rhs.wifiTraffic) {
                1
            } else if (lhs.wifiTraffic == rhs.wifiTraffic) {
                0
            } else {
                -1
            }
        }
    }

    /**
     * Reads the key written by newInstance; without it periodType stays -1.
     */
    private fun readArguments() {
        val arg = arguments
        if (null != arg) {
            if (arg.containsKey("period_type")) {
                periodType = arg.getInt("period_type")
            }
        }
    }

    private fun loadSortOrder() {
        if (activity == null) {
            return
        }
        val pref = PrefsProvider.getPreferences(requireContext())
        // The order is stored as a string and defaults to "0", the total order, when the key is
        // absent.
        var storedOrder = pref.getString("pref_key_order_of_app_traffics", "0")
        if (null != storedOrder) {
            sortOrder = Integer.valueOf(storedOrder)
        }
    }

    inner class AppTrafficGridAdapter(
        private val context: Context,
        private val items: MutableList<AppTraffic>?
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val inflater: LayoutInflater = LayoutInflater.from(context)
        private val packageManager: PackageManager = context.packageManager

        /**
         * Returns null for a position past the end, which click handlers can hit after the list
         * shrinks, since they capture the position at bind time.
         */
        private fun getItem(position: Int): AppTraffic? {
            return if (null != items && position < items.size) {
                items[position]
            } else null
        }

        /**
         * Removes the first element once per original item, which leaves the shared list empty,
         * and then reports the whole removed range in one notification.
         */
        fun clearItems() {
            if (items != null && items.isNotEmpty()) {
                val size = items.size
                for (i in 0 until size) {
                    items.removeAt(0)
                }
                notifyItemRangeRemoved(0, size)
            }
        }

        override fun getItemCount(): Int {
            return items?.size ?: 0
        }

        /**
         * Every row uses the same layout, so a single constant view type is enough.
         */
        override fun getItemViewType(position: Int): Int {
            return 1
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            bindItem(holder as AppTrafficViewHolder, position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = inflater.inflate(R.layout.list_app_traffic, parent, false)
            view.setBackgroundResource(R.drawable.ripple_app_list)
            return AppTrafficViewHolder(view)
        }

        private fun bindItem(holder: AppTrafficViewHolder, position: Int) {
            // The position is captured at bind time and resolved again when clicked, so a row
            // whose item is gone by then does nothing.
            holder.baseView.setOnClickListener {
                val item = getItem(position) ?: return@setOnClickListener
                AppDetailActivity.launch(holder.baseView.context, periodType, item.processName)
            }
            // A long press asks whether to hide the app; it always returns true, so the press is
            // consumed even when no dialog is shown.
            holder.baseView.setOnLongClickListener {
                val activity = activity
                if (activity != null) {
                    val item = getItem(position) ?: return@setOnLongClickListener true
                    val processName = item.processName
                    val appName = TrafficUtils.getAppName(activity, processName)
                    val builder = AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog_Alert)
                    builder.setTitle(appName)
                    builder.setMessage(R.string.message_app_control_action_hide)
                    builder.setPositiveButton(android.R.string.ok) { dialog, which ->
                        AppControlUtils.hideApp(this@AppTrafficListFragment.activity, processName)
                        // The item is removed from the shared list by its bind-time position, and
                        // the adapter is then rebuilt around the shortened list.
                        trafficList?.removeAt(position)
                        setupRecyclerView()
                    }
                    builder.setNegativeButton(android.R.string.no) { dialog, which -> dialog.dismiss() }
                    builder.create().show()
                }
                true
            }
            val item = getItem(position) ?: return
            val processName = item.processName

            // アイコン
            holder.iconView.setImageResource(android.R.color.transparent)
            val isExcluded = ExcludedAppUtils.isExcluded(holder.baseView.context, processName)
            holder.excludedMark.visibility = if (isExcluded) View.VISIBLE else View.GONE
            // Each row keeps its running icon job in the view's tag and cancels it on rebind, so a
            // slow load for an earlier app cannot overwrite the icon of the current one.
            var job = holder.iconView.tag as Job?
            job?.cancel()
            job = this@AppTrafficListFragment.lifecycleScope.launch(Dispatchers.IO) {
                try {
                    val drawable = IconUtils.getAppIcon(holder.baseView.context, processName)
                    launch(Dispatchers.Main) {
                        holder.iconView.setImageDrawable(drawable)
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    launch(Dispatchers.Main) {
                        // An app the package manager no longer knows gets the generic Android
                        // icon.
                        holder.iconView.setImageResource(R.drawable.ic_android)
                    }
                }
            }
            holder.iconView.tag = job

            // アプリ名
            var nameJob = holder.nameView.tag as Job?
            nameJob?.cancel()
            nameJob = this@AppTrafficListFragment.lifecycleScope.launch(Dispatchers.IO) {
                val appName = TrafficUtils.getAppName(holder.baseView.context, processName)
                launch(Dispatchers.Main) {
                    holder.nameView.text = appName
                }
            }
            holder.nameView.tag = nameJob

            // WiFi トラフィック量
            val wifiTraffic = TrafficFormatter.formatBytes(holder.baseView.context, item.wifiTraffic)
            holder.wifiValueView.text = " " + wifiTraffic[0] + " "
            holder.wifiUnitView.text = " " + wifiTraffic[1] + " "
            val wifiTextSize = TrafficUtils.getTextSize(holder.baseView.context, item.wifiTraffic)
            // The number is drawn 1.25 times the unit's size, e.g. a 16 px unit gives a 20 px value.
            holder.wifiValueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.25f * wifiTextSize)
            holder.wifiUnitView.setTextSize(TypedValue.COMPLEX_UNIT_PX, wifiTextSize)

            // モバイル トラフィック量
            val mobileTraffic = TrafficFormatter.formatBytes(holder.baseView.context, item.mobileTraffic)
            holder.mobileValueView.text = " " + mobileTraffic[0] + " "
            holder.mobileUnitView.text = " " + mobileTraffic[1] + " "
            val mobileTextSize = TrafficUtils.getTextSize(holder.baseView.context, item.mobileTraffic)
            holder.mobileValueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.25f * mobileTextSize)
            holder.mobileUnitView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mobileTextSize)

            // 背景グラフ
            val latch = CountDownLatch(2)
            setWifiBGChartData(holder, processName, latch)
            setMobileBGChartData(holder, processName, latch)
            setBGChartVisibleYRange(holder, latch)

            // 日時割合グラフ
            ChartStyler.clearChart(holder.pieChart)
            val percent: Int
            val valueFirst: Long
            val valueSecond: Long
            val color1: Int
            val color2: Int
            // The pie follows the current sort order: 1 uses Wi-Fi, 2 uses mobile, and any other
            // value uses the total of both.
            when (sortOrder) {
                1 -> {
                    valueFirst = item.wifiTraffic
                    val wifiTotal = viewModel.wifiTrafficTotal.value ?: 0L
                    valueSecond = wifiTotal - valueFirst
                    // Integer division truncates: 250 bytes out of a Wi-Fi total of 1000 gives 25,
                    // and 1 out of 3 gives 33. A zero total yields 0 rather than a division by
                    // zero.
                    percent = if (wifiTotal != 0L) {
                        (100 * valueFirst / wifiTotal).toInt()
                    } else {
                        0
                    }
                    color1 = ThemeColors.wifiColor(context)
                    color2 = ThemeColors.wifiSubColor(context)
                }
                2 -> {
                    valueFirst = item.mobileTraffic
                    val mobileTotal = viewModel.mobileTrafficTotal.value ?: 0L
                    valueSecond = mobileTotal - valueFirst
                    percent = if (mobileTotal != 0L) {
                        (100 * valueFirst / mobileTotal).toInt()
                    } else {
                        0
                    }
                    color1 = ThemeColors.mobileColor(context)
                    color2 = ThemeColors.mobileSubColor(context)
                }
                else -> {
                    valueFirst = item.wifiTraffic + item.mobileTraffic
                    val wifiTrafficTotal = viewModel.wifiTrafficTotal.value ?: 0L
                    val mobileTrafficTotal = viewModel.mobileTrafficTotal.value ?: 0L
                    valueSecond = wifiTrafficTotal + mobileTrafficTotal - valueFirst
                    percent = if (wifiTrafficTotal + mobileTrafficTotal != 0L) {
                        (100 * valueFirst / (wifiTrafficTotal + mobileTrafficTotal)).toInt()
                    } else {
                        0
                    }
                    color1 = ThemeColors.totalColor(context)
                    color2 = ThemeColors.totalSubColor(context)
                }
            }

            // 日時割合パーセント
            holder.percentView.text = percent.toString()
            holder.percentView.setTextColor(color1)
            holder.percentUnitView.setTextColor(color1)

            // 日時割合グラフ
            var pieDataSet: PieDataSet
            var pieData: PieData
            // Both slices are divided by 1024 only when both exceed 1024, so their ratio is kept.
            // For example, 3,145,728 and 1,048,576 become 3072 and 1024, then 3.0 and 1.0 once
            // divided by 1024f below.
            val useKilobyteFirst = 1024 < valueFirst && 1024 < valueSecond
            val kb_valueFirst = (if (useKilobyteFirst) valueFirst / 1024 else valueFirst).toFloat()
            val kb_valueSecond =
                (if (useKilobyteFirst) valueSecond / 1024 else valueSecond).toFloat()
            val yVals = ArrayList<PieEntry>()
            val colors = ArrayList<Int>()
            // An app with no traffic in the chosen metric gets one full slice in the sub color
            // instead of an empty chart.
            if (kb_valueFirst != 0f) {
                yVals.add(PieEntry(kb_valueFirst / 1024f))
                colors.add(color1)
                yVals.add(PieEntry(kb_valueSecond / 1024f))
                colors.add(color2)
            } else {
                yVals.add(PieEntry(1f))
                colors.add(color2)
            }
            pieDataSet = PieDataSet(yVals, "")
            pieDataSet.setColors(colors)
            pieDataSet.setDrawValues(false)
            pieDataSet.sliceSpace = 0f
            pieData = PieData(pieDataSet)
            holder.pieChart.data = pieData
        }

        private fun setWifiBGChartData(
            holder: AppTrafficViewHolder,
            processName: String,
            latch: CountDownLatch
        ) {
            // Clears the chart right away so the row does not show the previous app's bars while
            // the new data is being built.
            ChartStyler.clearChart(holder.wifiChart)
            // The chart's tag holds its build job, which is cancelled on rebind like the icon job.
            var job = holder.wifiChart.tag as Job?
            job?.cancel()
            job = this@AppTrafficListFragment.lifecycleScope.launch(Dispatchers.IO) {
                val chartSpanCount = ChartStyler.getChartSpanCount(periodType)
                // The period is split into chartSpanCount equal buckets. A span of 0, when the
                // period is shorter than the bucket count, skips the chart, which also avoids
                // dividing by zero below.
                val span = (endTime - startTime) / chartSpanCount
                if (span == 0L) {
                    latch.countDown()
                    return@launch
                }
                val wifiYValues = ArrayList<BarEntry>()
                for (i in 0 until chartSpanCount) {
                    // Every bucket starts at zero, so periods without records still appear as
                    // empty bars and indices stay aligned with the X axis.
                    wifiYValues.add(i, BarEntry(i.toFloat(), 0f))
                }
                val trafficList = viewModel.traffics.value
                if (trafficList != null) {
                    val targetTrafficList = trafficList
                        .filter { traffic -> traffic.processName != null && traffic.processName == processName }
                        .sortedBy { traffic -> -(traffic.time ?: 0L) }
                    for (traffic in targetTrafficList) {
                        // Subtracting 1 places a record stamped exactly at a bucket's end into
                        // that bucket. With startTime 0 and a span of 3,600,000, a time of
                        // 3,600,000 gives 3,599,999 / 3,600,000 = 0. Division truncates toward
                        // zero, so a time equal to startTime also lands in bucket 0. Indices
                        // outside the list are skipped.
                        val index = (((traffic.time ?: 0L) - startTime - 1) / span).toInt()
                        val value = (traffic.wifiRxBytes + traffic.wifiTxBytes).toFloat()
                        if (index in wifiYValues.indices) {
                            val oldEntry = wifiYValues[index]
                            oldEntry.y = oldEntry.y + value
                        }
                    }
                }
                val set = BarDataSet(wifiYValues, "wifi")
                set.setColor(ThemeColors.wifiColor(holder.baseView.context))
                set.setDrawValues(false)
                val data = BarData(set)
                launch(Dispatchers.Main) {
                    holder.wifiChart.data = data
                    holder.wifiChart.alpha = 0.25f
                    // The X range reaches one past the last bucket.
                    holder.wifiChart.setVisibleXRange(0f, chartSpanCount + 1.toFloat())
                }
                // Counts down on the normal path right after queuing the UI update.
                latch.countDown()
            }
            holder.wifiChart.tag = job
            // A job that is cancelled or fails before its countdown still releases one count, so
            // the waiting scale step is not left blocked.
            job.invokeOnCompletion { cause -> if (cause != null) latch.countDown() }
        }

        private fun setMobileBGChartData(
            holder: AppTrafficViewHolder,
            processName: String,
            latch: CountDownLatch
        ) {
            ChartStyler.clearChart(holder.mobileChart)
            var job = holder.mobileChart.tag as Job?
            job?.cancel()
            job = this@AppTrafficListFragment.lifecycleScope.launch(Dispatchers.IO) {
                val chartSpanCount = ChartStyler.getChartSpanCount(periodType)
                val span = (endTime - startTime) / chartSpanCount
                if (span == 0L) {
                    latch.countDown()
                    return@launch
                }
                val mobileYValues = ArrayList<BarEntry>()
                for (i in 0 until chartSpanCount) {
                    mobileYValues.add(i, BarEntry(i.toFloat(), 0f))
                }
                val trafficList = viewModel.traffics.value
                if (trafficList != null) {
                    val targetTrafficList = trafficList
                        .filter { traffic -> traffic.processName != null && traffic.processName == processName }
                        .sortedBy { traffic -> -(traffic.time ?: 0L) }
                    for (traffic in targetTrafficList) {
                        val index = (((traffic.time ?: 0L) - startTime - 1) / span).toInt()
                        // Missing mobile byte counts are treated as 0; otherwise this builds the
                        // same bucketed chart as the Wi-Fi one, from the mobile fields.
                        val value = ((traffic.mobileRxBytes ?: 0L) + (traffic.mobileTxBytes ?: 0L)).toFloat()
                        if (index in mobileYValues.indices) {
                            val oldEntry = mobileYValues[index]
                            oldEntry.y = oldEntry.y + value
                        }
                    }
                }
                val set = BarDataSet(mobileYValues, "mobile")
                set.setColor(ThemeColors.mobileColor(holder.baseView.context))
                set.setDrawValues(false)
                val data = BarData(set)
                launch(Dispatchers.Main) {
                    holder.mobileChart.data = data
                    holder.mobileChart.alpha = 0.25f
                    holder.mobileChart.setVisibleXRange(0f, chartSpanCount + 1.toFloat())
                }
                latch.countDown()
            }
            holder.mobileChart.tag = job
            job.invokeOnCompletion { cause -> if (cause != null) latch.countDown() }
        }

        private fun setBGChartVisibleYRange(holder: AppTrafficViewHolder, latch: CountDownLatch) {
            // latch.await blocks an IO thread until both bar-chart jobs have counted down; the
            // scaling itself then runs on the main thread.
            this@AppTrafficListFragment.lifecycleScope.launch(Dispatchers.IO) {
                try {
                    latch.await()
                    launch(Dispatchers.Main) {
                        val wifiSet = holder.wifiChart.data?.getDataSetByLabel("wifi", true)
                        val wifiMax = wifiSet?.yMax ?: 0f
                        val mobileSet = holder.mobileChart.data?.getDataSetByLabel("mobile", true)
                        val mobileMax = mobileSet?.yMax ?: 0f
                        // Both charts use the larger of the two peaks plus 40%, so their bars are
                        // drawn to one scale. For example, peaks of 1000 and 500 give a range of 0
                        // to 1400.
                        val max = wifiMax.coerceAtLeast(mobileMax) * 1.4f
                        holder.wifiChart.setVisibleYRange(0f, max, YAxis.AxisDependency.LEFT)
                        holder.wifiChart.invalidate()
                        holder.mobileChart.setVisibleYRange(0f, max, YAxis.AxisDependency.LEFT)
                        holder.mobileChart.invalidate()
                    }
                } catch (e: InterruptedException) {
                    // ignore
                }
            }
        }

        inner class AppTrafficViewHolder(val baseView: View) : RecyclerView.ViewHolder(baseView) {
            val iconView: ImageView = baseView.findViewById<View>(R.id.icon) as ImageView
            val excludedMark: View = baseView.findViewById(R.id.excluded_mark)
            val nameView: TextView = baseView.findViewById(R.id.name)
            val wifiValueView: BorderingTextView = baseView.findViewById(R.id.wifi_value_view)
            val wifiUnitView: BorderingTextView = baseView.findViewById(R.id.wifi_value_unit_view)
            val wifiChart: BarChart = baseView.findViewById<View>(R.id.wifi_bg_chart) as BarChart

            /**
             * Init blocks run in declaration order with the property initializers, so each chart
             * is styled right after it is looked up and before any binding.
             */
            init {
                ChartStyler.setupBGChart(wifiChart)
            }

            val mobileValueView: BorderingTextView = baseView.findViewById(R.id.mobile_value_view)
            val mobileUnitView: BorderingTextView = baseView.findViewById(R.id.mobile_value_unit_view)
            val mobileChart: BarChart = baseView.findViewById<View>(R.id.mobile_bg_chart) as BarChart

            init {
                ChartStyler.setupBGChart(mobileChart)
            }

            val pieChart: PieChart = baseView.findViewById<View>(R.id.pie_chart) as PieChart

            init {
                // The pie is styled once per holder, with a value of 85f, and rebinding only
                // replaces its data.
                ChartStyler.setupPieChart(pieChart, 85f)
            }

            val percentView: TextView = baseView.findViewById(R.id.percent_view)
            val percentUnitView: TextView = baseView.findViewById(R.id.percent_unit_view)

        }

    }

    /**
     * Lets the host set a period after creation; it starts the same reload path as the first load
     * from the arguments.
     */
    fun setPeriodAndRefresh(periodType: Int) {
        this.periodType = periodType
        initAnalytics()
    }

    companion object {
        private val TAG = AppTrafficListFragment::class.java.simpleName
        /**
         * Stores the period under the key that readArguments looks for.
         */
        fun newInstance(periodType: Int): AppTrafficListFragment {
            val fragment = AppTrafficListFragment()
            val args = Bundle()
            args.putInt("period_type", periodType)
            fragment.arguments = args
            return fragment
        }

        private fun showOrderDialog(
            fragment: AppTrafficListFragment,
            view: View
        ) {
            val activity = fragment.activity
            if (activity != null) {
                val builder = AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog_Alert)
                builder.setTitle(R.string.pref_title_order_of_app_traffics)
                // The tapped index becomes sortOrder directly, so the entries in the array must
                // line up with cases 0, 1 and 2 in sortTrafficList and bindItem.
                builder.setItems(R.array.order_of_app_traffics_entries) { dialog, which ->
                    applyOrder(fragment, dialog, which)
                }
                val dialog: AlertDialog = builder.create()
                dialog.show()
            }
        }

        private fun applyOrder(fragment: AppTrafficListFragment, dialog: DialogInterface, which: Int) {
            // Changes the order in memory only and does not write the preference, so the next data
            // emission restores the saved order through loadSortOrder.
            fragment.sortOrder = which
            fragment.sortTrafficList()
            fragment.setupRecyclerView()
        }

    }
}
