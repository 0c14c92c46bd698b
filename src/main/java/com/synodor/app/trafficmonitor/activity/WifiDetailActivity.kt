/*
 * Shows Wi-Fi traffic for a chosen period as swipeable pages, one per entry in the view model's
 * traffic list. onCreate reads the period type from the intent, then builds the toolbar spinner
 * and the ads, and starts observing the view model. Each list the view model emits replaces
 * trafficList and rebuilds the page indicator and the pager adapter. Picking a period in the
 * spinner locks it, recomputes rangeStart and rangeEnd, cancels any running load and starts a new
 * one. Those range values are also read by every page fragment when it is created.
 */
package com.synodor.app.trafficmonitor.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager

import util.AdLayoutHelper
import util.AnalyticsHelper
import util.PeriodUtils
import util.PrefsProvider
import util.ThemeColors
import util.ThemeHelper

import model.WifiTraffic
import model.WifiTrafficLoadViewModel

import com.synodor.app.trafficmonitor.R
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.firebase.analytics.FirebaseAnalytics

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import databinding.ActivityWifiDetailBinding
import databinding.ToolbarBinding

import com.synodor.app.trafficmonitor.fragment.WifiDetailPageFragment

class WifiDetailActivity : AppCompatActivity() {

    private lateinit var binding: ActivityWifiDetailBinding
    private lateinit var toolbarBinding: ToolbarBinding

    /**
     * Stays null when the user is ad-free or the layout has no ad container, so the lifecycle
     * hooks check it before passing on pause, resume or destroy.
     */
    private var adView: AdView? = null
    private var periodType = 0
    /**
     * While set, the spinner listener returns at once, so the programmatic setSelection in
     * changePeriodType cannot re-enter it.
     */
    private var ignoringSelection = false
    /**
     * rangeStart and rangeEnd come from PeriodUtils.getPeriodRange for periodType. They go both to
     * the view model load and to each page fragment.
     */
    private var rangeStart: Long = 0
    private var rangeEnd: Long = 0
    private var trafficList: List<WifiTraffic>? = null
    private lateinit var trafficViewModel: WifiTrafficLoadViewModel
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Kept so that a new load cancels the one still running, and only the latest period's load
     * stays active in lifecycleScope.
     */
    private var loadJob: Job? = null
    /**
     * Kept so setupViewPager can remove the previous listener first; otherwise each emitted list
     * would add one more listener.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    companion object {
        private val TAG: String = WifiDetailActivity::class.java.getSimpleName()

        /**
         * periodType is used as the spinner position, and readIntentExtras reads it back under the
         * same key.
         */
        fun start(context: Context, periodType: Int) {
            val intent = Intent(context, WifiDetailActivity::class.java)
            intent.putExtra("extra_key_period_type", periodType)
            context.startActivity(intent)
        }
    }

    private fun setupAds() {
        if (PrefsProvider.isAdFree(this)) return

        // If the layout lacks an ad container, this returns before MobileAds is initialized or an
        // AdView is created.
        val adContainer = binding.adLayout?.adContainer ?: return

        MobileAds.initialize(applicationContext)
        adView = AdView(this)

        // Attaches only into an empty container, so an existing ad child is not joined by a second
        // one.
        if (adContainer.childCount == 0) {
            AdLayoutHelper.attach(this, adContainer, adView!!, "")
        }
    }

    private fun reloadData() {
        loadPeriodRange()
        loadTrafficData()
    }

    /**
     * Rebuilds the dots from scratch, one per traffic entry, colored by index; for 3 entries it
     * adds the colors for 0, 1 and 2. The index resets to 0 to match the first page of the new
     * adapter.
     */
    private fun updateIndicators() {
        binding.indicator.clearValues()
        binding.indicator.setCurrentIndex(0)
        trafficList?.forEachIndexed { index, _ ->
            val color = ThemeColors.getIndicatorColor(this, index)
            binding.indicator.addValue(color)
        }
    }

    private fun observeTrafficData() {
        // The observer is tied to this activity's lifecycle, so it receives lists only while the
        // activity is active.
        trafficViewModel.trafficListData().observe(this) { trafficList ->
            this@WifiDetailActivity.trafficList = trafficList
            updateIndicators()
            setupViewPager()
        }
    }

    private fun setupViewPager() {
        // A null list leaves the pager untouched, while an empty list gives an adapter with zero
        // pages.
        val ssidList = trafficList?.map { it.ssid } ?: return
        // A fresh adapter makes every page be created again with the current period and range.
        val adapter = SsidPagerAdapter(supportFragmentManager, ssidList)
        binding.viewPager.adapter = adapter
        binding.viewPager.pageMargin = resources.getDimensionPixelSize(R.dimen.page_margin)
        pageChangeListener?.let { binding.viewPager.removeOnPageChangeListener(it) }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

            override fun onPageSelected(position: Int) {
                binding.indicator.setCurrentIndex(position)
            }

            override fun onPageScrollStateChanged(state: Int) = Unit
        }.also { pageChangeListener = it })
    }

    private inner class SsidPagerAdapter(
        manager: FragmentManager,
        private val ssidList: List<String>
    ) : FragmentStatePagerAdapter(manager) {
        /**
         * As an inner class it reads periodType, rangeStart and rangeEnd from the activity when
         * each page is built, not when the adapter is built.
         */
        override fun getItem(position: Int): Fragment {
            return WifiDetailPageFragment.newInstance(ssidList[position], periodType, rangeStart, rangeEnd, position)
        }

        override fun getCount(): Int = ssidList.size
    }

    private fun setupToolbarSpinner() {
        // The initial selection is set before the listener is attached.
        toolbarBinding.spinner.setSelection(periodType)
        toolbarBinding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (ignoringSelection) return
                changePeriodType(position)
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) = Unit
        }
    }

    private fun loadPeriodRange() {
        val period = PeriodUtils.getPeriodRange(this, periodType)
        // The returned array holds the start at index 0 and the end at index 1.
        rangeStart = period[0]
        rangeEnd = period[1]
    }

    private fun setupToolbar() {
        binding.toolbar.addView(toolbarBinding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setupToolbarSpinner()
    }

    private fun loadTrafficData() {
        loadJob?.cancel()
        loadJob = lifecycleScope.launch {
            trafficViewModel.loadTraffic(this@WifiDetailActivity, rangeStart, rangeEnd)
        }
    }

    private fun readIntentExtras() {
        val extras = intent.extras
        if (extras != null && extras.containsKey("extra_key_period_type")) {
            // Without the extra, periodType keeps its default of 0.
            periodType = extras.getInt("extra_key_period_type")
        }
    }

    private fun changePeriodType(position: Int) {
        lockSelection()
        periodType = position
        toolbarBinding.spinner.setSelection(periodType)
        // reloadData only launches the load coroutine, so the spinner is unlocked before the data
        // arrives.
        refreshPeriod()
    }

    private fun refreshPeriod() {
        reloadData()
        unlockSelection()
    }

    private fun initialize() {
        firebaseAnalytics = AnalyticsHelper.createAnalytics(this)
        AnalyticsHelper.logEvent(firebaseAnalytics, "activity_open_wifi_detail", null)
        setupToolbar()
        setupAds()
        observeTrafficData()
    }

    // Ignores spinner callbacks while the period is being switched
    public fun lockSelection() {
        ignoringSelection = true
        toolbarBinding.spinner.isEnabled = false
    }

    public fun unlockSelection() {
        toolbarBinding.spinner.isEnabled = true
        ignoringSelection = false
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate so that it applies to the views inflated
        // afterwards.
        setTheme(ThemeHelper.getThemeResId(this))
        super.onCreate(savedInstanceState)
        binding = ActivityWifiDetailBinding.inflate(layoutInflater)
        toolbarBinding = ToolbarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // ViewModelProvider(this) returns the same view model across configuration changes, so its
        // traffic data outlives a recreated activity.
        trafficViewModel =
            ViewModelProvider(this).get(WifiTrafficLoadViewModel::class.java)
        // This must run before initialize, because setupToolbarSpinner selects the spinner
        // position from periodType.
        readIntentExtras()
        initialize()
    }

    public override fun onDestroy() {
        if (adView != null) {
            adView!!.destroy()
        }
        super.onDestroy()
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up button closes the activity, but the result still comes from the superclass.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    public override fun onPause() {
        if (adView != null) {
            // The ad is paused before super.onPause, and in onResume it is resumed after
            // super.onResume.
            adView!!.pause()
        }
        super.onPause()
    }

    public override fun onResume() {
        super.onResume()
        if (adView != null) {
            adView!!.resume()
        }
    }
}
