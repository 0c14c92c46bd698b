/*
 * Main screen that shows total and per-app traffic for a chosen period, either as two pager pages
 * or, when the layout has no ViewPager, as two fragments placed by id. Startup runs through init,
 * which may redirect to agreement, permission or policy screens before building the UI after a
 * short delay. The period type comes from intent extras or saved state prefs, and spinner changes
 * push it to both fragments through refreshPeriodViews. A manual update records traffic and then
 * broadcasts a finish action that a one-shot receiver turns into a view refresh. Tab title views
 * follow the pager's scroll.
 */
package com.synodor.app.trafficmonitor.activity

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.telephony.SubscriptionManager
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.synodor.app.trafficmonitor.R
import com.synodor.app.trafficmonitor.billing.PremiumUserOptionActivity
import com.synodor.app.trafficmonitor.fragment.AppTrafficListFragment
import com.synodor.app.trafficmonitor.fragment.TotalTrafficFragment
import com.synodor.app.trafficmonitor.compose.ui.SettingActivityCompose
import com.synodor.app.trafficmonitor.worker.TrafficLimitCheckWorker
import com.fb.FirstResumeState
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import databinding.ActivityMainBinding
import databinding.ToolbarMainBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import listener.PeriodChangeListener
import logging.ErrorLogger
import record.TrafficRecorder
import setup.InitialSetupHelper
import tweak.startup.ActivityTweak
import updater.TrafficViewUpdater
import util.AdLayoutHelper
import util.AnalyticsHelper
import util.AutoStartHelper
import util.ImageSaver
import util.InternetSpeedHelper
import util.NetworkStatsHelper
import util.NorgHelper
import util.OsVersion
import util.PermissionHelper
import util.PrefsProvider
import util.RatingHelper
import util.ThemeColors
import util.ThemeHelper
import util.UiRefresher
import java.io.IOException

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding

    /**
     * Set only by initPager when the layout contains a ViewPager; it stays null otherwise, and
     * addTabViews then gives tab views null text.
     */
    private var pagerAdapter: MainActivity.TabPagerAdapter? = null

    private var adView: AdView? = null

    private lateinit var toolbarBinding: ToolbarMainBinding

    private var firebaseAnalytics: FirebaseAnalytics? = null

    /**
     * -1 means no period chosen yet. readIntentExtras may set it, and loadLastPeriodType reads
     * prefs only while it is still -1, so an intent extra wins over the saved value.
     */
    private var periodType = -1

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the activity reaches STARTED; the empty callback means the grant result is not acted on.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    /**
     * While true, the spinner listener ignores selections, so the setSelection call inside
     * changePeriod cannot start a second period change; it stays set until unlockToolbar is
     * called.
     */
    private var isSwitchingPeriod: Boolean = false

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Set only from intent extras and used only to log an open event in init.
     */
    private var isLaunchFromTrafficReport: Boolean = false

    private var isLaunchFromLastMonthReport: Boolean = false

    /**
     * FirstResumeState and ActivityTweak run before super.onCreate. setTheme comes before the
     * bindings are inflated so their views pick up the chosen theme.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        FirstResumeState.process(this)
        ActivityTweak.apply(this)
        super.onCreate(savedInstanceState)
        setTheme(ThemeHelper.getThemeResId(this))
        binding = ActivityMainBinding.inflate(layoutInflater)
        toolbarBinding = ToolbarMainBinding.inflate(layoutInflater)
        setContentView(binding.mainLayout)

        // Must precede init, which reads the launch flags for analytics and relies on periodType
        // being set before loadLastPeriodType.
        readIntentExtras()

        init()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    /**
     * onResume invalidates the menu, so these visibilities are recomputed after the user returns
     * from permission or auto-start screens.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.action_require_permission).isVisible = !PermissionHelper.hasAll(this)
        menu.findItem(R.id.action_auto_start).isVisible = AutoStartHelper.isAvailable(this)
        return true
    }

    override fun onDestroy() {
        adView?.destroy()
        super.onDestroy()
    }

    @SuppressLint("ApplySharedPref")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_update -> startManualUpdate(item)
            R.id.action_share -> shareScreenshot()
            R.id.action_auto_start -> AutoStartHelper.toggle(this, false)
            R.id.action_require_permission, R.id.action_permission_management -> (PermissionRequestActivity::Companion).get().start(this)
            R.id.action_settings -> openSettings()
            R.id.action_faq -> FaqActivity.companion.start(this)
            R.id.action_norg -> NorgHelper.open(this)
            R.id.action_internet_speed_monitor -> InternetSpeedHelper.open(this)
            R.id.action_premium_option -> PremiumUserOptionActivity.start(this)
            // Jumps back to the first page, clears every pref synchronously with commit, and
            // reruns the initial setup, so the setup never reads stale values.
            R.id.action_initial_setting -> run {
                binding.viewPager?.setCurrentItem(0, true)
                PrefsProvider.prefs(this).edit().clear().commit()
                InitialSetupHelper(this).run()
            }
        }
        // Reached for every item, handled or not, so the method always returns whatever the
        // superclass returns.
        return super.onOptionsItemSelected(item)
    }

    /**
     * 1000 is the request code openSettings uses; whatever the result code, the activity starts a
     * fresh copy of itself and finishes. 2000 comes from the permission screen launched in init.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            1000 -> {
                val intent = Intent(this, MainActivity::class.java)
                startActivity(intent)
                finish()
            }
            2000 -> {
                requestNotificationPermission(this)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // This 1000 is the storage request from checkStoragePermission, not the settings activity
        // result. Sharing resumes only if the first result is a grant; a denial ends silently.
        if (requestCode != 1000) return
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            shareScreenshot()
        }
    }

    override fun onResume() {
        super.onResume()

        adView?.resume()

        invalidateOptionsMenu()

        RatingHelper.onResume(this)

        PrefsProvider.markResumed(this)
    }

    override fun onPause() {
        adView?.pause()
        super.onPause()
    }

    /**
     * When not rated and the count exceeds 30 (31 or more), back shows the review flow and keeps
     * the activity open; at exactly 30 it leaves normally.
     */
    override fun onBackPressed() {
        if (!RatingHelper.isRated(this)) {
            if (30 < RatingHelper.count(this)) {
                requestReview()
                return
            }
        }

        super.onBackPressed()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Tab title views have no width until they are laid out, so the indicator is snapped again
        // once the window has focus.
        binding.viewPager?.run { updateTabIndicator(currentItem, 0f) }
    }

    /**
     * The receiver is registered before recording so that it catches the broadcast sent in the
     * finally block. It unregisters itself on the first delivery, so each call adds exactly one
     * receiver.
     */
    fun startManualUpdate(menuItem: MenuItem?) {
        val actionView = LayoutInflater.from(this).inflate(R.layout.progress, null, false)
        menuItem?.actionView = actionView

        ContextCompat.registerReceiver(this, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                unregisterReceiver(this)
                menuItem?.actionView = null
                refreshPeriodViews()
            }
        }, IntentFilter("com.synodor.app.trafficmonitor.action.ACTION_RECORD_FINISH"), ContextCompat.RECEIVER_NOT_EXPORTED)

        try {
            TrafficRecorder.record(this)
        } catch (e: NetworkStatsHelper.RefreshException) {
            e.printStackTrace()

            ErrorLogger.log(e)
        } finally {
            TrafficLimitCheckWorker.enqueue(this)

            UiRefresher.refresh(this)

            TrafficViewUpdater.update(this)

            val intent = Intent("com.synodor.app.trafficmonitor.action.ACTION_RECORD_FINISH")
            // The broadcast is limited to this package, matching the non-exported receiver above.
            intent.setPackage(packageName)
            sendBroadcast(intent)
        }

        AnalyticsHelper.logEvent(this, "action_manual_update", null)
    }

    private fun applyStatusBarColor() {
        window.statusBarColor = ThemeColors.statusBarColor(this)
    }

    private fun requestNotificationPermission(context: Context) {
        // Returns early where the OS needs no runtime notification permission or it is already
        // granted.
        if (!OsVersion.needsNotificationPermission()) return
        val permission = Manifest.permission.POST_NOTIFICATIONS
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            return
        }

        permissionLauncher.launch(permission)
    }

    @TargetApi(Build.VERSION_CODES.M)
    private fun checkStoragePermission(): Boolean {
        // From Android 11 this permission can no longer be granted, so sharing does not wait for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) return true
        // Returning false after the request stops shareScreenshot; onRequestPermissionsResult
        // calls it again on a grant.
        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(permission), 1000)
            return false
        }
        return true
    }

    private fun setupPeriodSpinner() {
        // The selection is set before the listener is attached. init loads periodType first, so
        // here it holds the saved or intent value.
        toolbarBinding.periodSpinner.setSelection(periodType, false)
        toolbarBinding.periodSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (isSwitchingPeriod) return
                changePeriod(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * Must run after initPager, because addTabViews takes its titles from pagerAdapter.
     */
    private fun setupToolbar() {
        binding.toolbar.title = ""
        setSupportActionBar(binding.toolbar)

        val inflater = LayoutInflater.from(this)

        binding.toolbar.addView(toolbarBinding.root)

        setupPeriodSpinner()

        addTabViews(inflater)
    }

    /**
     * Adds one clickable title per tab to each indicator track that exists. With two tracks and
     * two titles, four views are added, and each click moves the pager to its index.
     */
    private fun addTabViews(inflater: LayoutInflater) {
        for (trackLayout in listOfNotNull(binding.indicatorLayout?.track, toolbarBinding.indicatorLayout?.track)) {
            for (i in tabTitles.indices) {
                val titleView = inflater.inflate(R.layout.tab_item, trackLayout, false) as TextView
                titleView.text = pagerAdapter?.getPageTitle(i)
                titleView.setOnClickListener {
                    binding.viewPager?.currentItem = i
                }
                trackLayout.addView(titleView)
            }
        }
    }

    private fun updateTabIndicator(position: Int, positionOffset: Float) {
        binding.indicatorLayout?.let { positionIndicator(position, positionOffset, it.track, it.indicator) }
        toolbarBinding.indicatorLayout?.let { positionIndicator(position, positionOffset, it.track, it.indicator) }
    }

    /**
     * The indicator takes the current tab's width and is shifted by the offset times that width.
     * For example, a child at left 200 with width 200 and offset 0.5 gets a left margin of 300. A
     * missing child leaves the indicator where it was.
     */
    private fun positionIndicator(position: Int, positionOffset: Float, track: LinearLayout, indicator: View) {
        val child = track.getChildAt(position)
        if (child != null) {
            val width = child.width
            val left = child.left
            val leftMargin = (left + positionOffset * width).toInt()
            setIndicatorLayout(indicator, width, leftMargin)
        }
    }

    private fun setIndicatorLayout(view: View, width: Int, left: Int) {
        // The indicator's parent must use FrameLayout params for this cast to hold.
        val params = view.layoutParams as FrameLayout.LayoutParams
        params.width = width
        params.setMargins(left, 0, 0, 0)
        view.layoutParams = params
    }

    private fun initPager() {
        // Without a pager, both fragments are declared in the layout, so each receives the period
        // directly.
        if (binding.viewPager == null) {
            val fragmentManager = supportFragmentManager
            val totalTrafficFragment = fragmentManager.findFragmentById(R.id.total_traffic_fragment) as TotalTrafficFragment?
            totalTrafficFragment?.setPeriodType(periodType)
            val appTrafficListFragment = fragmentManager.findFragmentById(R.id.app_traffic_fragment) as AppTrafficListFragment?
            appTrafficListFragment?.setPeriodAndRefresh(periodType)
            return
        }

        binding.viewPager?.run {
            pagerAdapter = TabPagerAdapter(supportFragmentManager)
            adapter = pagerAdapter
            setOnPageChangeListener(PageChangeListener())
        }
    }

    /**
     * Skipped entirely for ad-free users. The SDK initializes off the main thread, and the AdView
     * is then built on Main. It is attached only to an empty container, so a second run adds no
     * second ad.
     */
    private fun initAd() {
        if (PrefsProvider.isAdFree(this)) return

        val containerLayout = binding.adLayout?.adContainer
        if (containerLayout != null) {
            lifecycleScope.launch(Dispatchers.Default) {
                MobileAds.initialize(applicationContext)
                launch(Dispatchers.Main) {
                    adView = AdView(applicationContext)
                    val view = adView
                    if (view != null && containerLayout.childCount == 0) {
                        AdLayoutHelper.attach(this@MainActivity, containerLayout, view, "")
                    }
                }
            }
        }
    }

    private fun shareScreenshot() {
        // If the storage permission is still pending, sharing stops here and resumes from
        // onRequestPermissionsResult.
        if (!checkStoragePermission()) return

        var fileUri: Uri? = null
        try {
            val rootView = binding.mainLayout.rootView
            if (rootView != null) {
                // The root view's drawing cache gives a bitmap of the whole screen, which
                // ImageSaver writes out; the cache is released afterwards.
                rootView.isDrawingCacheEnabled = true
                rootView.buildDrawingCache()
                val bitmap: Bitmap = rootView.drawingCache
                fileUri = ImageSaver.save(rootView.context, bitmap)

                rootView.destroyDrawingCache()
            }
        } catch (e: IOException) {
            // On a save failure, fileUri stays null and the share intent is still sent with the
            // text.
            Toast.makeText(this, R.string.error_massage_share_image_save_failure, Toast.LENGTH_SHORT).show()
        }

        val appName = getString(R.string.app_name)
        val shareUrl = "https://play.google.com/store/apps/details?id=com.synodor.app.trafficmonitor&referrer=utm_source%3Dshare"
        val shareText = getString(R.string.share_text, appName, shareUrl)

        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/png"
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        intent.putExtra(Intent.EXTRA_TEXT, shareText)
        intent.putExtra(Intent.EXTRA_STREAM, fileUri)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, R.string.error_massage_sharer_not_found, Toast.LENGTH_SHORT).show()
        }

        AnalyticsHelper.logEvent(this, "action_share", null)
    }

    /**
     * Only a successful request launches the flow; the event is logged and markShown called once
     * the flow completes. A failed request records nothing.
     */
    private fun requestReview() {
        val manager = ReviewManagerFactory.create(applicationContext)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo: ReviewInfo = task.result
                val flow = manager.launchReviewFlow(this, reviewInfo)
                flow.addOnCompleteListener {
                    AnalyticsHelper.logEvent(this, "rate_inapp_show", null)

                    RatingHelper.markShown(applicationContext)
                }
            }
        }
    }

    /**
     * Order matters. Without agreement the activity finishes and returns before any UI setup.
     * Missing usage access or other permissions opens the permission screen for result 2000, which
     * leads to the notification permission request in onActivityResult.
     */
    private fun init() {
        if (!PrefsProvider.isAgreed(this)) {
            AgreementConfirmationActivity.companion.start(this)
            finish()
            return
        }

        if (AutoStartHelper.isAvailable(this)) {
            AutoStartHelper.apply(this)
        }

        val hasUsageAccess = PermissionHelper.hasUsageAccess(this)
        val hasOther = PermissionHelper.hasOther(this)
        if (!hasUsageAccess || !hasOther) {
            (PermissionRequestActivity::Companion).get().startForResult(this, 2000)
            TrafficRecorder.markRequested(this)
        }

        if (!PrefsProvider.isDataPolicyAccepted(this)) {
            DataCollectionPolicyAgreementActivity.companion.start(this)
        }

        logStartupEvents()

        if (isLaunchFromTrafficReport) {
            AnalyticsHelper.logEvent(this, "notify_yest_traffic_report_open", null)
        }
        if (isLaunchFromLastMonthReport) {
            AnalyticsHelper.logEvent(this, "notify_last_month_report_open", null)
        }

        initAd()

        // Runs 50 ms after init returns. The period must be loaded before initPager hands it to
        // the fragments, and the pager must exist before setupToolbar reads its titles.
        lifecycleScope.launch {
            delay(50)
            launch(Dispatchers.Main) {
                applyStatusBarColor()

                loadLastPeriodType()

                initPager()

                setupToolbar()
            }
        }

        if (!NorgHelper.isGuideShown(this)) {
            InternetSpeedHelper.showGuide(this)
        }

        PrefsProvider.markInitialized(this)
    }

    private fun logStartupEvents() {
        firebaseAnalytics = AnalyticsHelper.get(this)
        AnalyticsHelper.logAnalyticsEvent(firebaseAnalytics, "activity_open_main", null)
        AnalyticsHelper.logAnalyticsEvent(firebaseAnalytics, "current_theme_${ThemeHelper.currentTheme(this)}", null)
        try {
            // Reading the SIM count can throw SecurityException; it is caught, so only this one
            // event is skipped.
            val simCount = SubscriptionManager.from(this).activeSubscriptionInfoCount
            AnalyticsHelper.logAnalyticsEvent(firebaseAnalytics, "sim_count_$simCount", null)
        } catch (e: SecurityException) {
        }
    }

    /**
     * Covers both layouts: the pager adapter updates its pages, and fragments found by id in the
     * non-pager layout are updated directly.
     */
    private fun refreshPeriodViews() {
        val adapter = binding.viewPager?.adapter as TabPagerAdapter?
        adapter?.refreshPeriods()
        val fragmentManager = supportFragmentManager
        val totalTrafficFragment = fragmentManager.findFragmentById(R.id.total_traffic_fragment) as TotalTrafficFragment?
        if (totalTrafficFragment != null) {
            totalTrafficFragment.onPeriodChanged(periodType)
        }
        val appTrafficListFragment = fragmentManager.findFragmentById(R.id.app_traffic_fragment) as AppTrafficListFragment?
        if (appTrafficListFragment != null) {
            appTrafficListFragment.onPeriodChanged(periodType)
        }
    }

    private fun loadLastPeriodType() {
        if (periodType != -1) return
        // Defaults to 0 when nothing has been saved.
        periodType = PrefsProvider.statePrefs(this).getInt("last_period_type", 0)
    }

    @SuppressLint("ApplySharedPref")
    private fun saveLastPeriodType(periodType: Int) {
        val editor = PrefsProvider.statePrefs(this).edit()
        editor.putInt("last_period_type", periodType)
        // commit writes synchronously, so the saved period is on disk before the views refresh.
        editor.commit()
    }

    private fun changePeriod(position: Int) {
        // Locking first makes the spinner ignore the selection event from setSelection below.
        lockToolbar()

        periodType = position

        toolbarBinding.periodSpinner.setSelection(periodType)

        saveLastPeriodType(periodType)

        refreshPeriodViews()
    }

    private fun openSettings() {
        SettingActivityCompose.startForResult(this, 1000)
    }

    fun lockToolbar() {
        isSwitchingPeriod = true
        toolbarBinding.periodSpinner.isEnabled = false
    }

    fun unlockToolbar() {
        toolbarBinding.periodSpinner.isEnabled = true
        isSwitchingPeriod = false
    }

    /**
     * Only keys present in the extras override the defaults; for example, an intent from start
     * leaves periodType at -1.
     */
    private fun readIntentExtras() {
        val bundle = intent.extras
        if (bundle != null) {
            if (bundle.containsKey("period_type")) {
                periodType = bundle.getInt("period_type")
            }
            if (bundle.containsKey("is_launch_from_traffic_report")) {
                isLaunchFromTrafficReport = bundle.getBoolean("is_launch_from_traffic_report")
            }
            if (bundle.containsKey("is_launch_from_last_month_report")) {
                isLaunchFromLastMonthReport = bundle.getBoolean("is_launch_from_last_month_report")
            }
        }
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment reaches
     * RESUMED.
     */
    inner class TabPagerAdapter(
        fm: FragmentManager,
    ) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        private var totalFragment: TotalTrafficFragment? = null

        private var appFragment: AppTrafficListFragment? = null

        override fun getPageTitle(position: Int): CharSequence {
            return tabTitles[position]
        }

        override fun getCount(): Int {
            return tabTitles.size
        }

        override fun getItem(position: Int): Fragment {
            // Position 1 gets the app list, and any other position gets the total fragment. The
            // created fragment is stored in the matching field before it is returned.
            when (position) {
                1 -> appFragment = AppTrafficListFragment.newInstance(periodType)
                else -> totalFragment = TotalTrafficFragment.create(periodType)
            }
            return when (position) {
                1 -> {appFragment as Fragment}
                else -> {totalFragment as Fragment}
            }
        }

        fun refreshPeriods() {
            binding.viewPager?.run {
                for (i in 0 until count) {
                    // instantiateItem returns the fragment already attached for the position, or
                    // creates it through getItem. Both page fragments must implement
                    // PeriodChangeListener for this cast.
                    val fragment = instantiateItem(this, i) as PeriodChangeListener
                    fragment.onPeriodChanged(periodType)
                }
            }
        }
    }

    private inner class PageChangeListener : ViewPager.OnPageChangeListener {

        /**
         * Tracks the pager's scroll state so onPageSelected can tell a swipe from a jump.
         */
        private var scrollState = ViewPager.SCROLL_STATE_IDLE

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            updateTabIndicator(position, positionOffset)
        }

        override fun onPageSelected(position: Int) {
            // During a swipe, onPageScrolled already moves the indicator, so this only snaps it for
            // page changes made without scrolling.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                updateTabIndicator(position, 0f)
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
            scrollState = state
        }
    }

    companion object {
        private val TAG = MainActivity::class.java.simpleName

        /**
         * The order sets the page indices: 0 is TOTAL and 1 is APP, matching getItem.
         */
        private val tabTitles = arrayOf("TOTAL", "APP")

        fun createLastMonthReportIntent(context: Context): Intent {
            // Uses fixed period type 6 and adds the flag that init logs as a last-month report
            // open.
            val intent = createIntent(context, 6)
            intent.putExtra("is_launch_from_last_month_report", true)
            return intent
        }

        fun createIntent(context: Context, periodType: Int): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("period_type", periodType)
            return intent
        }

        fun createTrafficReportIntent(
            context: Context,
            periodType: Int,
            isLaunchFromTrafficReport: Boolean
        ): Intent {
            val intent = createIntent(context, periodType)
            intent.putExtra("is_launch_from_traffic_report", isLaunchFromTrafficReport)
            return intent
        }

        /**
         * Adds no period extra, so the screen opens on the saved period.
         */
        fun start(context: Context) {
            val intent = Intent(context, MainActivity::class.java)
            context.startActivity(intent)
        }
    }
}
