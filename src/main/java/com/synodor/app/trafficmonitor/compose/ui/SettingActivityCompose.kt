/*
 * Builds the settings screen as a Compose activity. onCreate prepares the theme, then draws a top
 * bar with a back arrow and a LazyColumn with one composable per setting, grouped under headers.
 * Plain switches and lists leave storage to SwitchPref and ListPref by key. Traffic limits, used
 * traffic, carry-over and debug mode work differently: each keeps its values in local Compose
 * state, a LaunchedEffect fills that state from SettingsRepository, and click handlers write it
 * back through coroutines. Some choices reach outside the screen, such as status bar refreshes,
 * recreating the activity after a theme change, and confirmed deletions or resets. Nested listener
 * classes and private factory functions wrap the same click, toggle and load steps as reusable
 * objects and lambdas.
 */
package com.synodor.app.trafficmonitor.compose.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.format.DateUtils
import android.view.SoundEffectConstants
import android.view.View
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import com.synodor.app.trafficmonitor.R
import com.synodor.app.trafficmonitor.activity.DBRepairActivity
import com.synodor.app.trafficmonitor.compose.ui.setting.PrivacyPolicyActivityCompose
import data.DbRepairer
import dialogpreference.ListPref
import dialogpreference.Preference
import dialogpreference.TrafficLimitDialog
import java.util.Calendar
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import preference.ClickPref
import preference.SwitchPref
import theme.AppTheme
import theme.applyCurrentTheme
import theme.prepareTheme
import util.AppControlUtils
import util.FlagResetter
import util.TrafficDeleter
import utils.LimitPeriod
import utils.Navigator
import utils.PremiumUtils
import utils.SettingsRepository
import utils.StatusBarNotification
import utils.getVisibleCarrierNames

/**
 * コンポーズ化された「設定」画面。
 *
 * 各プリフェレンスの値をコルーチンを使用して設定ストアから読み込み、UI に反映します。
 */
class SettingActivityCompose : ComponentActivity() {

    /**
     * Entry points that build the explicit Intent for this screen, so callers need only a Context
     * or an Activity.
     */
    companion object Launcher {

        /**
         * Opens the screen with an explicit Intent that carries no extras and asks for no result.
         */
        fun start(context: Context) {
            context.startActivity(
                Intent(context, SettingActivityCompose::class.java)
            )
        }

        /**
         * Opens the screen through startActivityForResult, so the caller's onActivityResult later
         * receives requestCode. No setResult call appears in this class, so the caller gets the
         * platform's default result code when the screen finishes.
         */
        fun startForResult(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(
                Intent(activity, SettingActivityCompose::class.java),
                requestCode
            )
        }
    }

    /**
     * Holds the value returned by prepareTheme the last time the root content ran, and is handed
     * to AppTheme on the same pass.
     */
    private var isReady: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {

            // runBlocking makes the composition wait on the main thread until prepareTheme
            // returns, so AppTheme always receives a finished value. This runs again every time
            // this setContent lambda runs.
            isReady = runBlocking {
                prepareTheme(this@SettingActivityCompose)
            }

            AppTheme(isReady) {
                // The Scaffold passes its inner padding to Screen, so the list starts below the
                // top bar instead of under it.
                Scaffold(
                    topBar = { TopBarCompose() }
                ) { padding ->
                    Screen(Modifier.padding(padding))
                }
            }
        }
    }

    /**
     * Section title in the primary color, 16 dp from each side. Its font size works out to 16 ×
     * 0.85 = 13.6 sp.
     */
    @Composable
    private fun Header(text: String) {

        Box(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.CenterStart
        ) {
            Text(
                text = text,
                color = MaterialTheme.colorScheme.primary,
                fontSize = 16.sp * 0.85f,
                fontWeight = FontWeight.Bold
            )
        }
    }

    /**
     * Fills the pref_summary_used_traffics template with the amount and a date string. A lastDate
     * of -1 is the "no date" marker: UsedTrafficPref starts with it and loadUsedTraffic writes it
     * on clear. For -1, compareTo returns 0 and the fixed placeholder is used. Any other value,
     * including other negatives, is treated as epoch milliseconds and formatted with day and year
     * in the device locale. Example: usedTraffic 500 and lastDate -1 give the template filled with
     * 500 and --/--/--.
     */
    private fun formatUsedTrafficSummary(context: Context, usedTraffic: Int, lastDate: Long): String {
        val date = when (lastDate.compareTo(-1)) {
            0 ->
                "--/--/--"
            else -> {
                DateUtils.formatDateTime(
                    context,
                    lastDate,
                    DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR
                )
            }
        }

        return context.getString(
            R.string.pref_summary_used_traffics,
            usedTraffic,
            date
        )
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun TopBarCompose() {

        val view = LocalView.current
        // The bar has no title and only a back arrow. The arrow plays the click sound by hand and
        // then calls finish() on this activity. Colors come from the primaryContainer and
        // onPrimaryContainer pair of the current scheme.
        TopAppBar(
            title = {},
            navigationIcon = {
                IconButton(onClick = {
                    view.playSoundEffect(SoundEffectConstants.CLICK)
                    finish()
                }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "")
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = MaterialTheme.colorScheme.primaryContainer,
                navigationIconContentColor = MaterialTheme.colorScheme.onPrimaryContainer,
                titleContentColor = MaterialTheme.colorScheme.onPrimaryContainer
            )
        )
    }

    @Composable
    private fun Screen(modifier: Modifier) {

        Surface {
            // Each setting is its own lazy item. So the remember state and the
            // LaunchedEffect(Unit) load of an item start over when the item scrolls out of the
            // viewport and comes back, while rememberSaveable values survive. The order of the
            // items here is the order on screen.
            LazyColumn(modifier = modifier) {
                item { Header("General Settings") }
                item { ShowDataTrafficInStatusBarSwitchPref() }
                item { ConfigContentInStatusBarPref() }
                item { HideWifiDataInGraphPref() }
                item { OrderOfAppTrafficsPref() }
                item { Header("Traffic Limitation Settings") }
                item { TrafficLimitMonthPref() }
                item { TrafficLimitWeekPref() }
                item { TrafficLimit3DaysPref() }
                item { TrafficLimitDayPref() }
                item { TodayLimitCalcMethodPref() }
                item { LimitClosingDatePref() }
                item { StartOfWeekPref() }
                item { UsedTrafficPref() }
                item { CarryOverTrafficsPref() }
                item { Header("Traffic Limitation Notification Settings") }
                item { TodayLimitNotificationPref() }
                item { ThreeDaysLimitNotificationPref() }
                item { WeekLimitNotificationPref() }
                item { MonthLimitNotificationPref() }
                item { YesterdayTrafficInfoNotificationPref() }
                item { LastMonthTrafficReportNotificationPref() }
                item { ThemeSwitchPref() }
                item { ResetHideAppsPref() }
                item { DeleteTrafficPref() }
                item { PremiumOptionPref() }
                item { SendRequestPref() }
                item { TermsOfUsePref() }
                item { PrivacyPolicyPref() }
                item { VersionPref() }
            }
        }
    }

    @Composable
    private fun ThemeSwitchPref() {

        val context = LocalContext.current

        // Maps each stored theme value to its label by pairing two string arrays by position. zip
        // stops at the shorter array, and toMap keeps the last label for a repeated value, so both
        // arrays must keep the same length and order.
        val entries = stringArrayResource(R.array.theme_entryvalues)
            .zip(stringArrayResource(R.array.theme_entries))
            .toMap()

        ListPref(
            key = "pref_key_theme",
            title = stringResource(id = R.string.pref_title_theme),
            onSelected = {
                lifecycleScope.launch(Dispatchers.Main) {
                    applyCurrentTheme(context)
                    recreate()
                }
            },
            defaultValue = "default",
            showSelectedSummary = true,
            dialogBackgroundColor = MaterialTheme.colorScheme.background,
            selectedColor = MaterialTheme.colorScheme.primary,
            buttonColor = MaterialTheme.colorScheme.primary,
            entries = entries
        )
    }

    @Composable
    private fun LimitClosingDatePref() {

        val view = LocalView.current

        // Pairs closing-date values with labels by position, as in ThemeSwitchPref. "0" is
        // preselected when nothing is stored, and a selection only plays the click sound; ListPref
        // keeps the value.
        val entries = stringArrayResource(id = R.array.closing_date_entryvalues)
            .zip(stringArrayResource(id = R.array.closing_date_entries))
            .toMap()

        ListPref(
            key = "pref_key_limit_closing_date",
            title = stringResource(id = R.string.pref_title_select_closing_type),
            onSelected = {
                view.playSoundEffect(SoundEffectConstants.CLICK)
            },
            defaultValue = "0",
            showSelectedSummary = true,
            dialogBackgroundColor = MaterialTheme.colorScheme.background,
            selectedColor = MaterialTheme.colorScheme.primary,
            buttonColor = MaterialTheme.colorScheme.primary,
            entries = entries
        )
    }

    @Composable
    private fun ShowDataTrafficInStatusBarSwitchPref() {

        val context = LocalContext.current
        val view = LocalView.current
        val coroutineScope = rememberCoroutineScope()

        // Read on every composition of this item. When it is false, the switch is disabled and the
        // summary shows the fee-charge label; when it is true, no summary is shown.
        val isFeePaid = PremiumUtils.isFeePaid(context)

        // After each toggle, the notification is refreshed in this item's remembered scope, with
        // the activity itself as the Context. Leaving composition cancels that scope.
        SwitchPref(
            key = "pref_key_switch_show_data_traffic_in_status_bar",
            title = stringResource(id = R.string.pref_title_switch_show_traffic_status_bar),
            summary = when (isFeePaid) {
                true -> null
                false -> stringResource(id = R.string.label_fee_charge_option)
            },
            onToggled = {
                view.playSoundEffect(SoundEffectConstants.CLICK)
                coroutineScope.launch {
                    StatusBarNotification.update(this@SettingActivityCompose)
                }
            },
            defaultValue = true,
            enabled = isFeePaid
        )
    }

    @Composable
    private fun StartOfWeekPref() {

        val view = LocalView.current

        // Start-of-week values paired with labels by position. "0" is preselected when nothing is
        // stored.
        val entries = stringArrayResource(id = R.array.start_of_week_entryvalues)
            .zip(stringArrayResource(id = R.array.start_of_week_entries))
            .toMap()

        ListPref(
            key = "pref_key_start_of_week",
            title = stringResource(id = R.string.pref_title_select_start_of_week),
            onSelected = {
                view.playSoundEffect(SoundEffectConstants.CLICK)
            },
            defaultValue = "0",
            showSelectedSummary = true,
            dialogBackgroundColor = MaterialTheme.colorScheme.background,
            selectedColor = MaterialTheme.colorScheme.primary,
            buttonColor = MaterialTheme.colorScheme.primary,
            entries = entries
        )
    }

    @Composable
    private fun TodayLimitCalcMethodPref() {

        val view = LocalView.current

        // Values for how today's limit is calculated, paired with labels by position. "0" is
        // preselected when nothing is stored, and a selection only plays the click sound.
        val entries = stringArrayResource(id = R.array.today_limit_calc_method_entryvalues)
            .zip(stringArrayResource(id = R.array.today_limit_calc_method_entries))
            .toMap()

        ListPref(
            key = "pref_key_today_limit_calc_method",
            title = stringResource(id = R.string.pref_title_today_limit_amount),
            onSelected = {
                view.playSoundEffect(SoundEffectConstants.CLICK)
            },
            defaultValue = "0",
            showSelectedSummary = true,
            dialogBackgroundColor = MaterialTheme.colorScheme.background,
            selectedColor = MaterialTheme.colorScheme.primary,
            buttonColor = MaterialTheme.colorScheme.primary,
            entries = entries
        )
    }

    @Composable
    private fun CarryOverTrafficsPref() {

        val context = LocalContext.current
        val coroutineScope = rememberCoroutineScope()

        // Starts at 0 and is replaced once the repository load finishes, so the summary briefly
        // shows 0.
        var carryOverTraffic by remember { mutableStateOf(0) }

        // LaunchedEffect(Unit) runs once each time the item enters composition, and starts the
        // load in the remembered scope.
        LaunchedEffect(Unit) {

            coroutineScope.launch {
                carryOverTraffic = SettingsRepository.loadCarryOverTraffics(context)
            }
        }

        // The entered text is parsed for the summary. Blank or non-numeric input becomes 0, so
        // "300" shows 300 while "1.5" or "abc" shows 0.
        Preference(
            key = "pref_key_carry_over_traffics",
            title = stringResource(R.string.pref_title_carry_over_traffics),
            summary = stringResource(R.string.pref_summary_carry_over_traffics, carryOverTraffic),
            summaryTitle = stringResource(R.string.pref_title_carry_over_traffics),
            onClick = { value: String ->
                carryOverTraffic = value.toIntOrNull() ?: 0
            }
        )
    }

    @Composable
    private fun MonthLimitNotificationPref() {

        val view = LocalView.current

        // Month-limit notification switch, on by default. A toggle only plays the click sound, and
        // SwitchPref keeps the value under its key.
        SwitchPref(
            key = "pref_key_month_limit_notification_check",
            title = stringResource(id = R.string.pref_title_checkbox_month_limit_notification),
            summary = stringResource(id = R.string.pref_summary_checkbox_month_limit_notification),
            onToggled = {
                view.playSoundEffect(SoundEffectConstants.CLICK)
            },
            defaultValue = true
        )
    }

    @Composable
    private fun OrderOfAppTrafficsPref() {

        val view = LocalView.current

        // Sort-order values for the app traffic list, paired with labels by position. "0" is
        // preselected when nothing is stored.
        val entries = stringArrayResource(id = R.array.order_of_app_traffics_entryvalues)
            .zip(stringArrayResource(id = R.array.order_of_app_traffics_entries))
            .toMap()

        ListPref(
            key = "pref_key_order_of_app_traffics",
            title = stringResource(id = R.string.pref_title_order_of_app_traffics),
            onSelected = {
                view.playSoundEffect(SoundEffectConstants.CLICK)
            },
            defaultValue = "0",
            showSelectedSummary = true,
            dialogBackgroundColor = MaterialTheme.colorScheme.background,
            selectedColor = MaterialTheme.colorScheme.primary,
            buttonColor = MaterialTheme.colorScheme.primary,
            entries = entries
        )
    }

    @Composable
    private fun PremiumOptionPref() {

        val context = LocalContext.current
        val view = LocalView.current

        // Always enabled, whatever isFeePaid says, so users who have not paid can still reach the
        // premium option through Navigator.
        ClickPref(
            title = stringResource(id = R.string.pref_title_premium_option),
            onClick = {
                view.playSoundEffect(SoundEffectConstants.CLICK)
                Navigator.openPremiumOption(context)
            },
            enabled = true
        )
    }

    @Composable
    private fun PrivacyPolicyPref() {

        val context = LocalContext.current
        val view = LocalView.current

        // Opens the privacy policy through Navigator with the composition's Context, after the
        // click sound.
        ClickPref(
            title = stringResource(id = R.string.title_privacy_policy),
            onClick = {
                view.playSoundEffect(SoundEffectConstants.CLICK)
                Navigator.openPrivacyPolicy(context)
            },
            enabled = true
        )
    }

    @Composable
    private fun ResetHideAppsPref() {

        val context = LocalContext.current
        val view = LocalView.current
        val coroutineScope = rememberCoroutineScope()

        // Controls the confirm dialog. The entry itself only opens the dialog, so hidden apps are
        // reset only after a second, explicit tap.
        var isDialogShown by remember { mutableStateOf(false) }

        ClickPref(
            title = stringResource(id = R.string.pref_title_reset_hide_apps),
            onClick = {
                view.playSoundEffect(SoundEffectConstants.CLICK)
                isDialogShown = true
            },
            enabled = true
        )

        // Tapping outside, Cancel and OK all clear isDialogShown. Only OK also starts
        // resetHiddenApps.
        if (isDialogShown) {

            AlertDialog(
                onDismissRequest = { isDialogShown = false },
                confirmButton = {
                    TextButton(onClick = {
                        isDialogShown = false
                        coroutineScope.launch {
                            // The flag was cleared just before this launch, so the dialog closes
                            // at once while the reset runs in the item's scope.
                            AppControlUtils.resetHiddenApps(context)
                        }
                    }) {
                        Text(text = stringResource(id = android.R.string.ok))
                    }
                },
                dismissButton = {
                    TextButton(onClick = { isDialogShown = false }) {
                        Text(text = stringResource(id = android.R.string.cancel))
                    }
                },
                title = { Text(text = stringResource(id = R.string.pref_title_reset_hide_apps)) },
                text = { Text(text = stringResource(id = R.string.message_reset_hide_apps)) },
                containerColor = MaterialTheme.colorScheme.background,
                textContentColor = MaterialTheme.colorScheme.primary
            )
        }
    }

    @Composable
    private fun SendRequestPref() {

        val view = LocalView.current

        // Passes the activity itself, not LocalContext, to Navigator.openSendRequest.
        ClickPref(
            title = stringResource(id = R.string.pref_title_send_request),
            onClick = {
                view.playSoundEffect(SoundEffectConstants.CLICK)
                Navigator.openSendRequest(this@SettingActivityCompose)
            },
            enabled = true
        )
    }

    @Composable
    private fun TermsOfUsePref() {

        val context = LocalContext.current
        val view = LocalView.current

        // Opens the terms of use through Navigator, after the click sound.
        ClickPref(
            title = stringResource(id = R.string.title_terms_of_use),
            onClick = {
                view.playSoundEffect(SoundEffectConstants.CLICK)
                Navigator.openTermsOfUse(context)
            },
            enabled = true
        )
    }

    @Composable
    private fun ThreeDaysLimitNotificationPref() {

        val view = LocalView.current

        // Three-day limit notification switch, on by default. A toggle only plays the click sound.
        SwitchPref(
            key = "pref_key_3days_limit_notification_check",
            title = stringResource(id = R.string.pref_title_checkbox_3days_limit_notification),
            summary = stringResource(id = R.string.pref_summary_checkbox_3days_limit_notification),
            onToggled = {
                view.playSoundEffect(SoundEffectConstants.CLICK)
            },
            defaultValue = true
        )
    }

    @Composable
    private fun TodayLimitNotificationPref() {

        val view = LocalView.current

        // Today-limit notification switch, off by default, unlike the three-day and month
        // switches.
        SwitchPref(
            key = "pref_key_today_limit_notification_check",
            title = stringResource(id = R.string.pref_title_checkbox_today_limit_notification),
            summary = stringResource(id = R.string.pref_summary_checkbox_today_limit_notification),
            onToggled = {
                view.playSoundEffect(SoundEffectConstants.CLICK)
            },
            defaultValue = false
        )
    }

    @Composable
    private fun TrafficLimit3DaysPref() {

        val context = LocalContext.current
        val view = LocalView.current
        val coroutineScope = rememberCoroutineScope()

        // Until the load finishes, the limit entry shows the fallback 1 GB and stays disabled,
        // because isRestricted starts false.
        var isRestricted by remember { mutableStateOf(false) }
        var limitValue by remember { mutableStateOf(1) }
        var isGB by remember { mutableStateOf(true) }

        LaunchedEffect(Unit) {

            coroutineScope.launch {
                // enabled, value and unit all come from one loaded record, so the three states
                // describe the same limit.
                val limit = SettingsRepository.loadTrafficLimit(context, LimitPeriod.THREE_DAYS)
                isRestricted = limit.enabled
                limitValue = limit.value
                isGB = limit.isGB
            }
        }

        // The toggle copies the new checked value into isRestricted. The limit entry below is
        // enabled or disabled on the same recomposition.
        SwitchPref(
            key = "pref_key_checkbox_traffic_limit_3days",
            title = stringResource(id = R.string.pref_title_checkbox_traffic_limit_3days),
            onToggled = {
                view.playSoundEffect(SoundEffectConstants.CLICK)
                isRestricted = it
            },
            defaultValue = false
        )

        // Example: limitValue 1 with isGB true gives "1 " followed by the GB label. With isGB
        // false, the MB label follows instead.
        val limitValueText = "$limitValue " + when (isGB) {
            true -> getString(R.string.label_gb)
            false -> getString(R.string.label_mb)
        }

        var isDialogOpened by remember { mutableStateOf(false) }

        ClickPref(
            title = stringResource(id = R.string.pref_title_traffic_limit),
            summary = limitValueText,
            hasDialog = true,
            onClick = { isDialogOpened = true },
            enabled = isRestricted
        )

        if (isDialogOpened) {

            // onDone sets the shown value and unit at once, then saves in the background. onCancel
            // clears isDialogOpened, which removes the dialog on the next recomposition.
            val handleClick: (Int, Boolean) -> Unit = { value, gb ->
                limitValue = value
                isGB = gb
                coroutineScope.launch {
                    // Saves the dialog's arguments rather than re-reading the state fields, so the
                    // stored pair is exactly what the dialog returned.
                    SettingsRepository.saveTrafficLimit(context, LimitPeriod.THREE_DAYS, value, gb)
                }
            }
            val handleCancel = { isDialogOpened = false }

            TrafficLimitDialog(
                value = limitValue,
                isGB = isGB,
                onCancel = handleCancel,
                onDone = handleClick
            )
        }
    }

    @Composable
    private fun TrafficLimitDayPref() {

        val context = LocalContext.current
        val view = LocalView.current
        val coroutineScope = rememberCoroutineScope()

        // Same pattern as TrafficLimit3DaysPref but for LimitPeriod.DAY. The fallback shown before
        // loading is 100 MB, so isGB starts false.
        var isRestricted by remember { mutableStateOf(false) }
        var limitValue by remember { mutableStateOf(100) }
        var isGB by remember { mutableStateOf(false) }

        LaunchedEffect(Unit) {

            coroutineScope.launch {
                // One record fills all three states, so enabled, value and unit stay consistent.
                val limit = SettingsRepository.loadTrafficLimit(context, LimitPeriod.DAY)
                isRestricted = limit.enabled
                limitValue = limit.value
                isGB = limit.isGB
            }
        }

        SwitchPref(
            key = "pref_key_checkbox_traffic_limit_day",
            title = stringResource(id = R.string.pref_title_checkbox_traffic_limit_day),
            onToggled = {
                view.playSoundEffect(SoundEffectConstants.CLICK)
                isRestricted = it
            },
            defaultValue = false
        )

        // Example: the fallback state gives "100 " followed by the MB label.
        val limitValueText = "$limitValue " + when (isGB) {
            true -> getString(R.string.label_gb)
            false -> getString(R.string.label_mb)
        }

        var isDialogOpened by remember { mutableStateOf(false) }

        ClickPref(
            title = stringResource(id = R.string.pref_title_traffic_limit),
            summary = limitValueText,
            hasDialog = true,
            onClick = { isDialogOpened = true },
            enabled = isRestricted
        )

        if (isDialogOpened) {
            val handleCancel = { isDialogOpened = false }
            // Shows the value at once, then saves the dialog's numbers for LimitPeriod.DAY in the
            // item's scope.
            val handleClick: (Int, Boolean) -> Unit = { value, gb ->
                limitValue = value
                isGB = gb
                coroutineScope.launch {
                    SettingsRepository.saveTrafficLimit(context, LimitPeriod.DAY, value, gb)
                }
            }

            TrafficLimitDialog(
                value = limitValue,
                isGB = isGB,
                onCancel = handleCancel,
                onDone = handleClick
            )
        }
    }

    @Composable
    private fun TrafficLimitWeekPref() {

        val context = LocalContext.current
        val view = LocalView.current
        val coroutineScope = rememberCoroutineScope()

        // Week variant of the same pattern. The fallback before loading is 2 GB.
        var isRestricted by remember { mutableStateOf(false) }
        var limitValue by remember { mutableStateOf(2) }
        var isGB by remember { mutableStateOf(true) }

        LaunchedEffect(Unit) {

            coroutineScope.launch {
                // Loads the week record and copies its three fields into state.
                val limit = SettingsRepository.loadTrafficLimit(context, LimitPeriod.WEEK)
                isRestricted = limit.enabled
                limitValue = limit.value
                isGB = limit.isGB
            }
        }

        SwitchPref(
            key = "pref_key_checkbox_traffic_limit_week",
            title = stringResource(id = R.string.pref_title_checkbox_traffic_limit_week),
            onToggled = {
                view.playSoundEffect(SoundEffectConstants.CLICK)
                isRestricted = it
            },
            defaultValue = false
        )

        // Example: the fallback state gives "2 " followed by the GB label.
        val limitValueText = "$limitValue " + when (isGB) {
            true -> getString(R.string.label_gb)
            false -> getString(R.string.label_mb)
        }

        var isDialogOpened by remember { mutableStateOf(false) }

        ClickPref(
            title = stringResource(id = R.string.pref_title_traffic_limit),
            summary = limitValueText,
            hasDialog = true,
            onClick = { isDialogOpened = true },
            enabled = isRestricted
        )

        if (isDialogOpened) {
            val handleCancel = { isDialogOpened = false }
            // Shows the value at once, then saves the dialog's numbers for LimitPeriod.WEEK in the
            // item's scope.
            val handleClick: (Int, Boolean) -> Unit = { value, gb ->
                limitValue = value
                isGB = gb
                coroutineScope.launch {
                    SettingsRepository.saveTrafficLimit(context, LimitPeriod.WEEK, value, gb)
                }
            }

            TrafficLimitDialog(
                value = limitValue,
                isGB = isGB,
                onCancel = handleCancel,
                onDone = handleClick
            )
        }
    }

    @Composable
    private fun TrafficLimitMonthPref() {

        val context = LocalContext.current
        val view = LocalView.current
        val coroutineScope = rememberCoroutineScope()

        // Month variant. The fallback before loading is 7 GB, and unlike the other periods its
        // switch defaults to on when nothing is stored.
        var isRestricted by remember { mutableStateOf(false) }
        var limitValue by remember { mutableStateOf(7) }
        var isGB by remember { mutableStateOf(true) }

        LaunchedEffect(Unit) {

            coroutineScope.launch {
                // Loads the month record and copies its three fields into state.
                val limit = SettingsRepository.loadTrafficLimit(context, LimitPeriod.MONTH)
                isRestricted = limit.enabled
                limitValue = limit.value
                isGB = limit.isGB
            }
        }

        SwitchPref(
            key = "pref_key_checkbox_traffic_limit_month",
            title = stringResource(id = R.string.pref_title_checkbox_traffic_limit_month),
            onToggled = {
                view.playSoundEffect(SoundEffectConstants.CLICK)
                isRestricted = it
            },
            defaultValue = true
        )

        // Example: the fallback state gives "7 " followed by the GB label.
        val limitValueText = "$limitValue " + when (isGB) {
            true -> getString(R.string.label_gb)
            false -> getString(R.string.label_mb)
        }

        var isDialogOpened by remember { mutableStateOf(false) }

        ClickPref(title = stringResource(id = R.string.pref_title_traffic_limit),
            summary = limitValueText,
            hasDialog = true,
            onClick = { isDialogOpened = true },
            enabled = isRestricted
        )

        if (isDialogOpened) {
            val handleCancel = { isDialogOpened = false }
            // Shows the value at once, then saves the dialog's numbers for LimitPeriod.MONTH in
            // the item's scope.
            val handleAction: (Int, Boolean) -> Unit = { value, gb ->
                limitValue = value
                isGB = gb
                coroutineScope.launch {
                    SettingsRepository.saveTrafficLimit(context, LimitPeriod.MONTH, value, gb)
                }
            }

            TrafficLimitDialog(
                value = limitValue,
                isGB = isGB,
                onCancel = handleCancel,
                onDone = handleAction
            )
        }
    }

    @Composable
    private fun UsedTrafficPref() {

        val context = LocalContext.current
        val coroutineScope = rememberCoroutineScope()

        var usedTrafficKB by remember { mutableStateOf(0) }
        // Starts at -1, the "no date" marker, so the summary shows the placeholder date until the
        // load finishes.
        var measuredAt by remember { mutableStateOf(-1L) }

        LaunchedEffect(Unit) {

            coroutineScope.launch {
                // Loads the amount and then the date in one coroutine. The summary can recompose
                // between the two assignments.
                usedTrafficKB = SettingsRepository.loadUsedTraffics(context)
                measuredAt = SettingsRepository.loadUsedTrafficsDate(context)
            }
        }

        // Rebuilt on every recomposition from the two states; formatUsedTrafficSummary handles the
        // -1 case.
        val summary = formatUsedTrafficSummary(context, usedTrafficKB, measuredAt)
        val summaryTitle = stringResource(R.string.pref_title_used_traffics)

        Preference(
            key = "pref_key_used_traffics",
            title = stringResource(R.string.pref_title_used_traffics),
            summary = summary,
            summaryTitle = summaryTitle,
            onClick = { value: String ->
                coroutineScope.launch {
                    // The raw text goes to saveUsedTraffics unparsed. Both values are then read
                    // back, so the summary shows what the repository stored, including any date it
                    // set.
                    SettingsRepository.saveUsedTraffics(context, value)
                    usedTrafficKB = SettingsRepository.loadUsedTraffics(context)
                    measuredAt = SettingsRepository.loadUsedTrafficsDate(context)
                }
            }
        )
    }

    @Composable
    private fun VersionPref() {

        val context = LocalContext.current
        val view = LocalView.current
        val coroutineScope = rememberCoroutineScope()

        // Controls the debug-only entries for sending the log and repairing the database. Both
        // appear only while this is true.
        var isDebugMode by remember { mutableStateOf(false) }
        var isDebugDialogOpened by remember { mutableStateOf(false) }

        LaunchedEffect(Unit) {

            coroutineScope.launch {
                // Reads the stored debug flag once each time the item enters composition.
                isDebugMode = SettingsRepository.isDebugMode(context)
            }
        }

        if (isDebugMode) {

            ClickPref(
                title = stringResource(id = R.string.pref_title_send_debug_log),
                onClick = {
                    view.playSoundEffect(SoundEffectConstants.CLICK)
                    isDebugDialogOpened = true
                },
                enabled = true
            )

            if (isDebugDialogOpened) {

                // OK closes the dialog and then calls sendDebugLog directly from the click
                // handler, not from a coroutine. Cancel and tapping outside only close it.
                AlertDialog(
                    onDismissRequest = { isDebugDialogOpened = false },
                    confirmButton = {
                        TextButton(onClick = {
                            isDebugDialogOpened = false
                            SettingsRepository.sendDebugLog(context)
                        }) {
                            Text(text = stringResource(id = android.R.string.ok))
                        }
                    },
                    dismissButton = {
                        TextButton(onClick = { isDebugDialogOpened = false }) {
                            Text(text = stringResource(id = android.R.string.cancel))
                        }
                    },
                    title = { Text(text = stringResource(id = R.string.pref_title_send_debug_log)) },
                    text = { Text(text = stringResource(id = R.string.message_send_debug_log)) },
                    containerColor = MaterialTheme.colorScheme.background,
                    textContentColor = MaterialTheme.colorScheme.primary
                )
            }

            // The repair starts on the first tap, with no confirm dialog in between.
            ClickPref(
                title = stringResource(id = R.string.pref_title_repair_db),
                onClick = {
                    view.playSoundEffect(SoundEffectConstants.CLICK)
                    SettingsRepository.repairDb(context)
                },
                enabled = true
            )
        }

        // Counts taps on the version entry; kept across recompositions and scrolling
        var tapCount by rememberSaveable { mutableStateOf(0) }

        // Example: with debug mode on, the summary is the version string, a space, and the
        // debug-on toast text. Otherwise it is the version string alone.
        val summary = "1.18.2292" + when (isDebugMode) {

            true -> " " + getString(R.string.toast_message_debug_mode_on)
            else -> ""
        }

        // Each tap first increases tapCount and then passes it to onVersionTapped, whose result
        // replaces isDebugMode. The count is not reset here, so taps pass 1, 2, 3 and so on.
        ClickPref(
            title = stringResource(R.string.pref_title_app_versien), summary = summary,
            onClick = {
                view.playSoundEffect(SoundEffectConstants.CLICK)
                tapCount++
                coroutineScope.launch {
                    isDebugMode = SettingsRepository.onVersionTapped(context, tapCount)
                }
            },
            enabled = true
        )
    }

    @Composable
    private fun WeekLimitNotificationPref() {

        val view = LocalView.current

        // Week-limit notification switch, off by default. A toggle only plays the click sound.
        SwitchPref(
            key = "pref_key_week_limit_notification_check",
            title = stringResource(id = R.string.pref_title_checkbox_week_limit_notification),
            summary = stringResource(id = R.string.pref_summary_checkbox_week_limit_notification),
            onToggled = {
                view.playSoundEffect(SoundEffectConstants.CLICK)
            },
            defaultValue = false
        )
    }

    @Composable
    private fun YesterdayTrafficInfoNotificationPref() {

        val view = LocalView.current

        // Switch for the notification about yesterday's traffic, on by default.
        SwitchPref(
            key = "pref_key_yesterday_traffic_info_notification_check",
            title = stringResource(id = R.string.pref_title_checkbox_yesterday_traffic_info_notification),
            summary = stringResource(id = R.string.pref_summary_checkbox_yesterday_traffic_info_notification),
            onToggled = {
                view.playSoundEffect(SoundEffectConstants.CLICK)
            },
            defaultValue = true
        )
    }

    @Composable
    private fun HideWifiDataInGraphPref() {

        val view = LocalView.current

        // Switch to hide Wi-Fi data in the graph, off by default and shown without a summary.
        SwitchPref(
            key = "pref_key_hide_wifi_data_in_graph",
            title = stringResource(id = R.string.pref_title_hide_wifi_data_in_graph),
            onToggled = {
                view.playSoundEffect(SoundEffectConstants.CLICK)
            },
            defaultValue = false
        )
    }

    @Composable
    private fun LastMonthTrafficReportNotificationPref() {

        val view = LocalView.current

        // Switch for the last month's traffic report notification, on by default.
        SwitchPref(
            key = "pref_key_last_month_traffic_report_notification_check",
            title = stringResource(id = R.string.pref_title_checkbox_last_month_traffic_report_notification),
            summary = stringResource(id = R.string.pref_summary_checkbox_last_month_traffic_report_notification),
            onToggled = {
                view.playSoundEffect(SoundEffectConstants.CLICK)
            },
            defaultValue = true
        )
    }

    @Composable
    private fun DeleteTrafficPref() {

        val context = LocalContext.current
        val view = LocalView.current
        val coroutineScope = rememberCoroutineScope()

        // Confirm-then-delete flow like ResetHideAppsPref. deleteTraffics runs only after OK, in
        // the item's scope, and only after the dialog flag is cleared.
        var showDialog by remember { mutableStateOf(false) }

        ClickPref(title = stringResource(id = R.string.pref_title_delete_traffic),
            onClick = {
                view.playSoundEffect(SoundEffectConstants.CLICK)
                showDialog = true
            },
            enabled = true
        )

        if (showDialog) {
            AlertDialog(
                onDismissRequest = { showDialog = false },
                confirmButton = {
                    TextButton(onClick = {
                        showDialog = false
                        coroutineScope.launch {
                            SettingsRepository.deleteTraffics(context)
                        }
                    }) {
                        Text(text = stringResource(id = android.R.string.ok))
                    }
                },
                dismissButton = {
                    TextButton(onClick = { showDialog = false }) {
                        Text(text = stringResource(id = android.R.string.cancel))
                    }
                },
                title = { Text(text = stringResource(id = R.string.pref_title_delete_traffic)) },
                text = { Text(text = stringResource(id = R.string.message_delete_traffic)) },
                containerColor = MaterialTheme.colorScheme.background,
                textContentColor = MaterialTheme.colorScheme.primary
            )
        }
    }

    @Composable
    private fun ConfigContentInStatusBarPref() {

        val context = LocalContext.current
        // One paid-status read controls all three lists below: unless it is true, all of them are
        // disabled.
        val isFeePaid = PremiumUtils.isFeePaid(context)

        // The title is a plain Text in the same lazy item as the three lists, so it scrolls with
        // them.
        Text(
            text = stringResource(id = R.string.pref_title_show_status_bar_config),
            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            style = MaterialTheme.typography.titleSmall
        )

        // Period values paired with labels by position. "5" is preselected when nothing is stored.
        val periodEntries = stringArrayResource(id = R.array.period_spinner_entry_values)
            .zip(stringArrayResource(id = R.array.period_spinner_entries))
            .toMap()

        // Each of the three lists calls StatusBarNotification.update when a selection is made, so
        // the notification picks up the new choice. Here the call runs directly in the handler on
        // the main thread.
        ListPref(
            key = "pref_key_config_show_status_bar_period_type_v2",
            title = stringResource(id = R.string.pref_show_status_bar_config_label_period),
            onSelected = {
                StatusBarNotification.update(context)
            },
            defaultValue = "5",
            showSelectedSummary = true,
            dialogBackgroundColor = MaterialTheme.colorScheme.background,
            selectedColor = MaterialTheme.colorScheme.primary,
            buttonColor = MaterialTheme.colorScheme.primary,
            entries = periodEntries,
            enabled = isFeePaid
        )

        // The network choices are MOBILE and WIFI first, followed by each name from
        // getVisibleCarrierNames. Each value doubles as its own label.
        val networks = mutableListOf<String>().apply {
            add("MOBILE")
            add("WIFI")
            for (name in context.getVisibleCarrierNames()) {
                add(name)
            }
        }
        // toMap collapses a carrier name that repeats an earlier entry into one choice. It also
        // keeps insertion order, so MOBILE and WIFI stay first.
        val networkEntries = networks.map { it to it }.toMap()

        ListPref(
            key = "pref_key_config_show_status_bar_network_name",
            title = stringResource(id = R.string.pref_show_status_bar_config_label_network),
            onSelected = {
                StatusBarNotification.update(context)
            },
            defaultValue = "MOBILE",
            showSelectedSummary = true,
            dialogBackgroundColor = MaterialTheme.colorScheme.background,
            selectedColor = MaterialTheme.colorScheme.primary,
            buttonColor = MaterialTheme.colorScheme.primary,
            entries = networkEntries,
            enabled = isFeePaid
        )

        // The unit choices are the localized GB and MB labels, and the label text itself is stored
        // as the value. The default is the GB label, so it always matches the first choice in the
        // current locale.
        val units = mutableListOf<String>().apply {
            add(context.getString(R.string.label_gb))
            add(context.getString(R.string.label_mb))
        }
        val unitEntries = units.map { it to it }.toMap()

        ListPref(
            key = "pref_key_config_show_status_bar_unit_type",
            title = stringResource(id = R.string.pref_show_status_bar_config_label_unit),
            onSelected = {
                StatusBarNotification.update(context)
            },
            defaultValue = context.getString(R.string.label_gb),
            showSelectedSummary = true,
            dialogBackgroundColor = MaterialTheme.colorScheme.background,
            selectedColor = MaterialTheme.colorScheme.primary,
            buttonColor = MaterialTheme.colorScheme.primary,
            entries = unitEntries,
            enabled = isFeePaid
        )
    }

    /**
     * Loader object for the day limit. load() reads the day record on the IO dispatcher and writes
     * the enabled flag, the value, and a visibility flag into the given states.
     */
    class TrafficLimitDayPrefEffect(
        private val scope: CoroutineScope,
        private val enabledState: MutableState<Boolean>,
        private val context: Context,
        private val limitState: MutableState<Int>,
        private val visibleState: MutableState<Boolean>
    ) {
        fun load() {
            scope.launch(Dispatchers.IO) {
                enabledState.value = SettingsRepository.loadTrafficLimit(context, LimitPeriod.DAY).enabled
                // The record is read a second time for the value. visibleState is true for any
                // nonzero limit: 100 gives true, 0 gives false.
                val limitDay = SettingsRepository.loadTrafficLimit(context, LimitPeriod.DAY).value
                limitState.value = limitDay
                visibleState.value = limitDay != 0
            }
        }
    }

    /**
     * Click handler usable wherever a () -> Unit is expected. Invoking it delegates to
     * onRepairClick.
     */
    class DbRepairClick(
        private val view: View,
        private val context: Context
    ) : Function0<kotlin.Unit> {
        override fun invoke() {
            onRepairClick()
        }

        fun onRepairClick() {
            // Played by hand because this click is handled outside a View listener.
            view.playSoundEffect(SoundEffectConstants.CLICK)
            DBRepairActivity.start(context)
        }
    }

    /**
     * Plays the click sound and sets the given flag to true. Repeated calls leave it true.
     */
    class SoundEnableClick(
        private val view: View,
        private val soundEnabled: MutableState<Boolean>
    ) : Function0<kotlin.Unit> {
        override fun invoke() {
            onSoundEnableClick()
        }

        fun onSoundEnableClick() {
            view.playSoundEffect(SoundEffectConstants.CLICK)
            soundEnabled.value = true
        }
    }

    /**
     * Toggle handler usable as a (Boolean) -> Unit. It plays the click sound, then copies the new
     * checked value into the given state.
     */
    class CheckedChangeListener(
        private val view: View,
        private val state: MutableState<Boolean>
    ) : Function1<Boolean, kotlin.Unit> {
        override fun invoke(value: Boolean) {
            onCheckedChange(value)
        }

        fun onCheckedChange(value: Boolean) {
            view.playSoundEffect(SoundEffectConstants.CLICK)
            state.value = value
        }
    }

    /**
     * The counter is a Ref.IntRef, so the count lives outside this object and can be shared with
     * whoever created it.
     */
    class DebugModeTapHandler(
        private val view: View,
        private val counter: Ref.IntRef,
        private val debugMode: MutableState<Boolean>,
        private val context: Context,
        private val scope: CoroutineScope
    ) : Function0<kotlin.Unit> {
        override fun invoke() {
            onDebugTap()
        }

        fun onDebugTap() {
            view.playSoundEffect(SoundEffectConstants.CLICK)
            // Every fifth tap toggles debug mode and stores the new value.
            if (++counter.element == 5) {
                // Example: a counter of 4 becomes 5, is reset to 0, and the flag flips. A counter
                // of 2 becomes 3 and nothing else happens. The reset keeps the next flip five taps
                // away.
                counter.element = 0
                debugMode.value = !debugMode.value
                // The toast reports the flag after it flips, so it says "on" exactly when debug
                // mode was just enabled.
                if (debugMode.value) {
                    Toast.makeText(context, R.string.toast_message_debug_mode_on, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(context, R.string.toast_message_debug_mode_off, Toast.LENGTH_SHORT).show()
                }
                // The in-memory flag and the toast change first. The stored value is written
                // afterwards on IO.
                scope.launch(Dispatchers.IO) {
                    SettingsRepository.setDebugMode(context, debugMode.value)
                }
            }
        }
    }

    /**
     * Sets the given flag to false, with no sound, for dialogs that close on dismiss.
     */
    class DisableClick(
        private val state: MutableState<Boolean>
    ) : Function0<kotlin.Unit> {
        override fun invoke() {
            onDisableClick()
        }

        fun onDisableClick() {
            state.value = false
        }
    }

    /**
     * Builds a plain-text ACTION_SEND with one recipient and a fixed subject. The body starts with
     * three blank lines for the user's own text, followed by a separator line and the device
     * model, SDK level and app version.
     */
    class SendFeedbackClick(
        private val view: View,
        private val activity: SettingActivityCompose
    ) : Function0<kotlin.Unit> {
        override fun invoke() {
            sendFeedbackEmail()
        }

        fun sendFeedbackEmail() {
            view.playSoundEffect(SoundEffectConstants.CLICK)
            val newLine = System.lineSeparator()
            val model = Build.MODEL
            // SDK_INT is the numeric API level, not the release name.
            val osVersion = Build.VERSION.SDK_INT
            val intent = Intent(Intent.ACTION_SEND).apply {
                putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@app.example"))
                putExtra(Intent.EXTRA_SUBJECT, "Request - Data Usage Monitor")
                putExtra(Intent.EXTRA_TEXT, "$newLine$newLine$newLine====================${newLine}MODEL:$model${newLine}OS VERSION:$osVersion${newLine}APP VERSION:1.18.2292$newLine")
                type = "text/plain"
            }
            // When no installed app accepts the intent, startActivity throws
            // ActivityNotFoundException, and a short toast is shown instead.
            try {
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(activity, R.string.error_massage_sharer_not_found, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Sets the given flag to true, with no sound.
     */
    class EnableClick(
        private val state: MutableState<Boolean>
    ) : Function0<kotlin.Unit> {
        override fun invoke() {
            onEnableClick()
        }

        fun onEnableClick() {
            state.value = true
        }
    }

    /**
     * OK button for a delete dialog, drawn by invoking the object inside a composition.
     */
    class DeleteTrafficContent(
        private val state: MutableState<Boolean>,
        private val scope: CoroutineScope,
        private val context: Context
    ) {
        @Composable
        operator fun invoke() {
            renderContent()
        }

        @Composable
        fun renderContent() {
            // The dialog flag is cleared first. Then, on IO and in order, traffic is cleared,
            // flags are reset and the database is repaired. The toast is posted back on Main,
            // because Toast needs a thread with a Looper.
            TextButton(
                onClick = {
                    state.value = false
                    scope.launch(Dispatchers.IO) {
                        TrafficDeleter.clearAll(context)
                        FlagResetter.reset(context)
                        DbRepairer.repair(context)
                        withContext(Dispatchers.Main) {
                            Toast.makeText(context, R.string.pref_toast_message_deleted_traffic, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            ) {
                Text(stringResource(android.R.string.ok))
            }
        }
    }

    /**
     * Sets the given flag to false, closing whatever it controls.
     */
    class ClearFlagClick(
        private val state: MutableState<Boolean>
    ) : Function0<kotlin.Unit> {
        override fun invoke() {
            onClearFlagClick()
        }

        fun onClearFlagClick() {
            state.value = false
        }
    }

    /**
     * Plays the click sound and ignores the new checked value, for switches whose value is kept
     * elsewhere.
     */
    class SoundCheckedChangeListener(
        private val view: View
    ) : Function1<Boolean, kotlin.Unit> {
        override fun invoke(value: Boolean) {
            onSoundCheckedChange(value)
        }

        fun onSoundCheckedChange(value: Boolean) {
            view.playSoundEffect(SoundEffectConstants.CLICK)
        }
    }

    /**
     * Cancel button for a dialog, drawn by invoking the object inside a composition.
     */
    class ResetFlagContent(
        private val state: MutableState<Boolean>
    ) {
        @Composable
        operator fun invoke() {
            renderContent()
        }

        @Composable
        fun renderContent() {
            // remember(state) keeps the same lambda across recompositions, and builds a new one
            // only when a different state object is passed.
            val onCancel = remember(state) {
                {
                    state.value = false
                }
            }
            TextButton(
                onClick = onCancel
            ) {
                Text(stringResource(android.R.string.cancel))
            }
        }
    }

    /**
     * Toggle handler for the status bar switch. It plays the click sound and then works off the
     * stored setting.
     */
    class StatusBarSwitchListener(
        private val view: View,
        private val scope: CoroutineScope,
        private val activity: SettingActivityCompose
    ) : Function1<Boolean, kotlin.Unit> {
        override fun invoke(value: Boolean) {
            onStatusBarSwitchChanged(value)
        }

        fun onStatusBarSwitchChanged(value: Boolean) {
            view.playSoundEffect(SoundEffectConstants.CLICK)
            // On IO, the stored isStatusBarShown setting, not the value argument, decides whether
            // the notification is shown or hidden.
            scope.launch(Dispatchers.IO) {
                val enabled = SettingsRepository.isStatusBarShown(activity)
                if (enabled) {
                    StatusBarNotification.show(activity)
                } else {
                    StatusBarNotification.hide(activity)
                }
            }
        }
    }


    /**
     * Starts CarryOverTrafficsPrefLoader as a child of the receiver scope and returns its Job, so
     * the caller can cancel the load.
     */
    private fun CoroutineScope.CarryOverTrafficsPrefCollector(
        state: MutableState<Int>,
        context: Context
    ) = launch { CarryOverTrafficsPrefLoader(state, context) }

    private suspend fun CarryOverTrafficsPrefLoader(
        state: MutableState<Int>,
        context: Context
    ) {
        // Writes the loaded carry-over amount into the state after converting it with toInt().
        SettingsRepository.loadCarryOverTraffics(context).let {
            state.value = it.toInt()
        }
    }

    /**
     * Starts the three-day loader on IO as a child of the receiver scope and returns its Job.
     */
    private fun CoroutineScope.TrafficLimit3DaysPrefCollector(
        enabledState: MutableState<Boolean>,
        context: Context,
        limitState: MutableState<Int>,
        notificationState: MutableState<Boolean>
    ) = launch(Dispatchers.IO) { TrafficLimit3DaysPrefLoader(enabledState, context, limitState, notificationState) }

    private suspend fun TrafficLimit3DaysPrefLoader(
        enabledState: MutableState<Boolean>,
        context: Context,
        limitState: MutableState<Int>,
        notificationState: MutableState<Boolean>
    ) {
        // Reads the enabled flag, the limit value and the notification flag in that order. Each
        // state is set as soon as its own read returns.
        SettingsRepository.loadTrafficLimit(context, LimitPeriod.THREE_DAYS).enabled.let {
            enabledState.value = it
        }
        SettingsRepository.loadTrafficLimit(context, LimitPeriod.THREE_DAYS).value.let {
            limitState.value = it
        }
        SettingsRepository.isThreeDaysLimitNotificationOn(context).let {
            notificationState.value = it
        }
    }

    // 使用量プリフェレンスの変更処理
    private fun CoroutineScope.UsedTrafficPrefHandler(
        context: Context,
        usedTrafficState: MutableState<Int>,
        millisState: MutableState<Long>
    ): (String) -> Unit {
        // Returns a handler that launches loadUsedTraffic on IO in the receiver scope each time it
        // is called. The handler itself returns at once.
        return { value: String ->
            launch(Dispatchers.IO) {
                loadUsedTraffic(value, context, usedTrafficState, millisState)
            }
        }
    }

    // 0 ならクリア、それ以外は今日の 0 時を起点として保存する
    private suspend fun loadUsedTraffic(
        value: String,
        context: Context,
        usedTrafficState: MutableState<Int>,
        millisState: MutableState<Long>) {

        // value.toInt() throws NumberFormatException for text such as "" or "1.5", so the caller
        // must pass a whole number.
        if (value.toInt() == 0) {
            // Clearing also sets the date back to -1, which formatUsedTrafficSummary shows as the
            // placeholder.
            SettingsRepository.clearUsedTraffic(context)
            usedTrafficState.value = 0
            millisState.value = -1L
        } else {
            // Example: called at 14:35:20.123 local time, the calendar becomes 00:00:00.000 of the
            // same day, and that instant in epoch millis is saved. The parsed amount goes to
            // usedTrafficState alongside it.
            val calendar = Calendar.getInstance()
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            val millis = calendar.timeInMillis
            SettingsRepository.saveUsedTrafficDate(context, millis)
            usedTrafficState.value = value.toInt()
            millisState.value = millis
        }
    }

    // 選択値を数値として状態に反映
    private fun TrafficLimitPrefHandler(
        state: MutableState<Int>
    ) = { value: String ->
        setTrafficLimit(value, state)
    }

    /**
     * Applies the same toInt rule: non-numeric text throws instead of changing the state.
     */
    private fun setTrafficLimit(value: String, state: MutableState<Int>) {
        state.value = value.toInt()
    }

    /**
     * Starts VersionPrefLoader in the receiver scope and returns its Job.
     */
    private fun CoroutineScope.VersionPrefCollector(
        state: MutableState<Boolean>,
        context: Context
    ) = launch { VersionPrefLoader(state, context) }

    private suspend fun VersionPrefLoader(
        state: MutableState<Boolean>,
        context: Context
    ) {
        // Copies the stored debug flag into the state.
        SettingsRepository.isDebugMode(context).let {
            state.value = it
        }
    }

    /**
     * Each call builds a new lambda. The lambda plays the click sound, then opens the privacy
     * policy through PrivacyPolicyActivityCompose.launcher rather than Navigator.
     */
    private fun PrivacyPolicyClick(
        context: Context,
        view: View
    ): () -> Unit = {
        view.playSoundEffect(SoundEffectConstants.CLICK)
        PrivacyPolicyActivityCompose.launcher.start(context)
    }

    /**
     * Builds a lambda that plays the click sound and then sets the given flag to true, for opening
     * a selection dialog.
     */
    private fun ThemeSelectionClick(
        view: View,
        state: MutableState<Boolean>
    ): () -> Unit = {
        view.playSoundEffect(SoundEffectConstants.CLICK)
        state.value = true
    }

    /**
     * Lambda form of CheckedChangeListener: the click sound, then the new checked value copied
     * into the state.
     */
    private fun CheckedChangeHandler(
        view: View,
        state: MutableState<Boolean>
    ): (Boolean) -> Unit = { checked ->
        view.playSoundEffect(SoundEffectConstants.CLICK)
        state.value = checked
    }

    /**
     * Lambda that sets the flag to false, with no sound.
     */
    private fun SetStateFalse(
        state: MutableState<Boolean>
    ): () -> Unit = {
        state.value = false
    }

    /**
     * Lambda that sets the flag to true, with no sound.
     */
    private fun SetStateTrue(
        state: MutableState<Boolean>
    ): () -> Unit = {
        state.value = true
    }

    /**
     * Same steps as ThemeSelectionClick: the click sound, then the flag set to true.
     */
    private fun VersionClick(
        view: View,
        state: MutableState<Boolean>
    ): () -> Unit = {
        view.playSoundEffect(SoundEffectConstants.CLICK)
        state.value = true
    }

    /**
     * The selected string is ignored. Any change only refreshes the status bar notification from
     * the settings as stored.
     */
    private fun NotifyPrefChange(
        context: Context
    ): (String) -> Unit {
        return {
            StatusBarNotification.update(context)
        }
    }
}
