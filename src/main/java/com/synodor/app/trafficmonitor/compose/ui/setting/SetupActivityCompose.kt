/*
 * Runs a one-screen setup flow where the user sets traffic limits for four periods, records the
 * traffic already used, and sees a carry-over amount before finishing. onCreate builds the Compose
 * tree inside AppTheme, which follows the SetupViewModel dark-theme flow, and onResume asks the
 * same view model to reload that theme. The screen holds a single card of setting rows. Each row
 * keeps its own remembered state, fills it once from SettingsRepository on the IO dispatcher, and
 * updates it from its dialog or preference callback. A "tutorial_begin" event is logged on
 * creation and "tutorial_complete" when the finish button is pressed.
 */
package com.synodor.app.trafficmonitor.compose.ui.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.view.SoundEffectConstants
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import com.synodor.app.trafficmonitor.R
import dialogpreference.Preference
import dialogpreference.TrafficLimitDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import preference.ClickPref
import preference.SwitchPref
import theme.AppTheme
import util.AnalyticsHelper
import utils.LimitPeriod
import utils.SettingsRepository
import viewmodel.SetupViewModel

/**
 * Activity hosting the setup screen; every row composable below is a member so it can reach
 * finish() and onBackPressedDispatcher directly.
 */
class SetupActivityCompose : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before content is set, so the Scaffold's innerPadding and the
        // finish button's navigationBarsPadding are what keep content clear of the system bars.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContent {
            // ViewModelProvider scoped to this activity hands back the same cached instance on
            // every recomposition and after configuration changes, so this lookup and the one in
            // onResume share one SetupViewModel.
            val setupViewModel = ViewModelProvider(this)[SetupViewModel::class.java]
            // collectAsState subscribes to the darkTheme flow; each new value recomposes the whole
            // tree under the matching theme.
            AppTheme(setupViewModel.darkTheme.collectAsState().value) {
                // The top bar holds only the back arrow and the bottom bar holds only the finish
                // button, so the scrolling column sits between them inside innerPadding.
                Scaffold(
                    topBar = { TopBarCompose() },
                    bottomBar = { FinishButtonCompose() }
                ) { innerPadding ->
                    Screen(Modifier.padding(innerPadding))
                }
            }
        }
        // Runs on every onCreate, so a recreated activity (for example after rotation) logs the
        // begin event again.
        AnalyticsHelper.logEvent(this, "tutorial_begin", null)
    }

    override fun onResume() {
        super.onResume()
        val viewModel = ViewModelProvider(this)[SetupViewModel::class.java]
        // Reloading on each resume lets a theme change made elsewhere appear when the user
        // returns; the new value reaches the UI through the darkTheme flow collected in onCreate.
        viewModel.loadDarkTheme(this)
    }

    @Composable
    fun Screen(
        modifier: Modifier
    ) {
        // The column scrolls because the card's six rows plus the two header texts can be taller
        // than the space between the bars.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = 2131886630),
                style = MaterialTheme.typography.headlineMedium
            )

            Text(
                text = stringResource(id = 2131886626),
                modifier = Modifier.padding(top = 8.dp),
                style = MaterialTheme.typography.bodyMedium
            )

            // All editable settings live in this one card; the texts above are static.
            TrafficLimitSettingCardCompose()
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun TopBarCompose() {
        // The hosting view is captured here so the click callback can play the system click sound
        // itself.
        val view = LocalView.current

        TopAppBar(
            title = {},
            navigationIcon = {
                IconButton(onClick = {
                    view.playSoundEffect(SoundEffectConstants.CLICK)
                    onBackPressedDispatcher.onBackPressed()
                }) {
                    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = null)
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = MaterialTheme.colorScheme.primary,
                navigationIconContentColor = MaterialTheme.colorScheme.onPrimary,
                titleContentColor = MaterialTheme.colorScheme.onPrimary
            )
        )
    }

    @Composable
    private fun FinishButtonCompose() {
        val context = LocalContext.current
        // finish() only asks for the activity to close, so the analytics call after it still runs
        // with the context captured during composition.
        Button(
            onClick = {
                finish()
                AnalyticsHelper.logEvent(context, "tutorial_complete", null)
            },
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(16.dp)
        ) {
            Text(text = stringResource(id = R.string.setting_version_complete))
        }
    }

    @Composable
    fun TrafficLimitSettingCardCompose() {
        // The card uses surfaceVariant with a 4 dp elevation to set it apart from the scaffold
        // background.
        val cardColors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant)
        val cardElevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            colors = cardColors,
            elevation = cardElevation
        ) {
            Text(
                text = stringResource(id = 2131886628),
                modifier = Modifier
                    .padding(16.dp),
                style = MaterialTheme.typography.titleMedium
            )

            // The rows appear in this order: day, 3 days, week, month, then used traffic and
            // carry-over. All of them read and write the settings store.
            run {
                // 日ごとの制限
                TrafficLimitDaySettingCompose()

                // 3日ごとの制限
                TrafficLimit3DaysSettingCompose()

                // 週ごとの制限
                TrafficLimitWeekSettingCompose()

                // 月ごとの制限
                TrafficLimitMonthSettingCompose()

                // The used-traffic row sits below the four limit rows and, unlike them, has no
                // switch.
                UsedTrafficSettingCompose()

                // The carry-over row comes last and shows a single whole-number amount.
                CarryOverTrafficsSettingCompose()
            }
        }
    }

    /**
     * 月ごとのトラフィック制限
     */
    @Composable
    fun TrafficLimitMonthSettingCompose() {
        // The context is passed to SettingsRepository for both the load and the save, so it must
        // stay valid while those coroutines run.
        val context = LocalContext.current
        val view = LocalView.current
        // Coroutines launched in this scope are cancelled when the row leaves composition, which
        // also stops an unfinished load or save.
        val coroutineScope = rememberCoroutineScope()

        // Drives the enabled flag of the limit row below; starts false until the stored value
        // arrives.
        val monthLimitChecked = remember {
            mutableStateOf(false)
        }

        // Starts at 0, so until the load finishes the summary briefly reads "0" followed by the
        // unit text.
        val monthLimitCurrentValue = remember {
            mutableIntStateOf(0)
        }

        // true selects the first of the two unit strings in the summary; false selects the second.
        val monthLimitGigabyte = remember {
            mutableStateOf(false)
        }

        // LaunchedEffect(Unit) runs once each time this composable enters composition and reads
        // the store once, so later writes are not re-read. The click and save callbacks keep the
        // local state in step instead.
        LaunchedEffect(Unit) {
            coroutineScope.launch(Dispatchers.IO) {
                val limit = SettingsRepository.loadTrafficLimit(context, LimitPeriod.MONTH)
                monthLimitChecked.value = limit.enabled
                monthLimitCurrentValue.intValue = limit.value
                monthLimitGigabyte.value = limit.isGB
            }
        }

        // Controls whether the dialog is composed; the limit row sets it and the dialog's dismiss
        // callback clears it.
        val showDialog = remember {
            mutableStateOf(false)
        }

        // Rebuilt on every recomposition from the current state; for example, value 50 with the
        // gigabyte flag true gives "50" plus a space plus the first unit string.
        val summary = "${monthLimitCurrentValue.intValue} ${
            if (monthLimitGigabyte.value) stringResource(id = 2131886230)
            else stringResource(id = 2131886235)
        }"

        // The switch has its own key and a default of true (the other three periods default to
        // false); the local checked state follows only the initial load and this callback, and it
        // is what gates the limit row.
        SwitchPref(
            "pref_key_checkbox_traffic_limit_month",
            stringResource(id = 2131886545),
            defaultValue = true,
            onToggled = { isChecked ->
                view.playSoundEffect(SoundEffectConstants.CLICK)

                monthLimitChecked.value = isChecked
            }
        )

        // Disabling the switch only greys out this row; the stored limit and the summary keep
        // their values.
        ClickPref(
            title = stringResource(id = 2131886567),
            summary = summary,
            onClick = {
                showDialog.value = true
            },
            enabled = monthLimitChecked.value
        )

        // The dialog is seeded with the current limit and unit each time it opens, so it shows the
        // last value loaded or saved.
        if (showDialog.value) {
            TrafficLimitDialog(
                monthLimitCurrentValue.intValue,
                monthLimitGigabyte.value,
                {
                    // Dismissing only hides the dialog; the save path goes through the second
                    // callback.
                    showDialog.value = false
                },
                { currentLimit, gigabyte ->
                    coroutineScope.launch(Dispatchers.IO) {
                        // The limit and its unit are written in one edit. The local state changes
                        // only after the save returns, so if it throws, the summary keeps the old
                        // values.
                        SettingsRepository.saveTrafficLimit(context, LimitPeriod.MONTH, currentLimit, gigabyte)
                        monthLimitCurrentValue.intValue = currentLimit
                        monthLimitGigabyte.value = gigabyte
                    }
                }
            )
        }
    }

    /**
     * 週ごとのトラフィック制限
     */
    @Composable
    fun TrafficLimitWeekSettingCompose() {
        // Same pattern as the month row, but for the weekly period with its own key and state.
        val context = LocalContext.current
        val view = LocalView.current
        val coroutineScope = rememberCoroutineScope()

        val weekLimitChecked = remember {
            mutableStateOf(false)
        }

        val weekLimitCurrent = remember {
            mutableIntStateOf(0)
        }

        val weekLimitGigabyte = remember {
            mutableStateOf(false)
        }

        // Reads the WEEK entry once when the row enters composition and fills all three state
        // values from it.
        LaunchedEffect(Unit) {
            coroutineScope.launch(Dispatchers.IO) {
                val limit = SettingsRepository.loadTrafficLimit(context, LimitPeriod.WEEK)
                weekLimitChecked.value = limit.enabled
                weekLimitCurrent.intValue = limit.value
                weekLimitGigabyte.value = limit.isGB
            }
        }

        val showDialog = remember {
            mutableStateOf(false)
        }

        val summary = "${weekLimitCurrent.intValue} ${
            if (weekLimitGigabyte.value) stringResource(id = 2131886230)
            else stringResource(id = 2131886235)
        }"

        // Defaults to false here, unlike the month switch.
        SwitchPref(
            "pref_key_checkbox_traffic_limit_week",
            stringResource(id = 2131886546),
            defaultValue = false,
            onToggled = { isChecked ->
                view.playSoundEffect(SoundEffectConstants.CLICK)

                weekLimitChecked.value = isChecked
            }
        )

        ClickPref(
            title = stringResource(id = 2131886567),
            summary = summary,
            onClick = {
                showDialog.value = true
            },
            enabled = weekLimitChecked.value
        )

        if (showDialog.value) {
            TrafficLimitDialog(
                weekLimitCurrent.intValue,
                weekLimitGigabyte.value,
                {
                    showDialog.value = false
                },
                { limit, gigabyte ->
                    coroutineScope.launch(Dispatchers.IO) {
                        // The order matches the month row: the store is written first, and the
                        // summary changes only after that returns.
                        SettingsRepository.saveTrafficLimit(context, LimitPeriod.WEEK, limit, gigabyte)
                        weekLimitCurrent.intValue = limit
                        weekLimitGigabyte.value = gigabyte
                    }
                }
            )
        }
    }

    /**
     * Three-day limit row, built like the weekly one but reading and writing the THREE_DAYS entry.
     */
    @Composable
    fun TrafficLimit3DaysSettingCompose() {
        val context = LocalContext.current
        val view = LocalView.current
        val coroutineScope = rememberCoroutineScope()

        val days3LimitChecked = remember { mutableStateOf(false) }
        val days3LimitCurrentValue = remember { mutableIntStateOf(0) }
        val days3LimitGigabyte = remember { mutableStateOf(false) }

        LaunchedEffect(Unit) {
            coroutineScope.launch(Dispatchers.IO) {
                // The loaded object supplies the enabled flag, the number and the unit flag; these
                // map one-to-one onto the three remembered values.
                val limit = SettingsRepository.loadTrafficLimit(context, LimitPeriod.THREE_DAYS)
                days3LimitChecked.value = limit.enabled
                days3LimitCurrentValue.intValue = limit.value
                days3LimitGigabyte.value = limit.isGB
            }
        }

        val showDialog = remember { mutableStateOf(false) }

        val summary = "${days3LimitCurrentValue.intValue} ${
            if (days3LimitGigabyte.value) stringResource(id = 2131886230)
            else stringResource(id = 2131886235)
        }"

        SwitchPref(
            "pref_key_checkbox_traffic_limit_3days",
            stringResource(id = 2131886543),
            defaultValue = false,
            onToggled = { isChecked ->
                view.playSoundEffect(SoundEffectConstants.CLICK)

                days3LimitChecked.value = isChecked
            }
        )

        ClickPref(
            title = stringResource(id = 2131886567),
            summary = summary,
            onClick = {
                showDialog.value = true
            },
            enabled = days3LimitChecked.value
        )

        if (showDialog.value) {
            TrafficLimitDialog(
                days3LimitCurrentValue.intValue,
                days3LimitGigabyte.value,
                {
                    showDialog.value = false
                },
                { currentLimit, gigabyte ->
                    coroutineScope.launch(Dispatchers.IO) {
                        // Saves both the number and the unit chosen in the dialog under THREE_DAYS
                        // before the local state changes.
                        SettingsRepository.saveTrafficLimit(context, LimitPeriod.THREE_DAYS, currentLimit, gigabyte)
                        days3LimitCurrentValue.intValue = currentLimit
                        days3LimitGigabyte.value = gigabyte
                    }
                }
            )
        }
    }

    /**
     * Daily limit row; it is composed first in the card and uses the DAY entry.
     */
    @Composable
    fun TrafficLimitDaySettingCompose() {
        val context = LocalContext.current
        val view = LocalView.current
        val coroutineScope = rememberCoroutineScope()

        val dayLimitChecked = remember { mutableStateOf(false) }
        val dayLimitCurrentValue = remember { mutableIntStateOf(0) }
        val dayLimitGigabyte = remember { mutableStateOf(false) }

        LaunchedEffect(Unit) {
            coroutineScope.launch(Dispatchers.IO) {
                // Reads only the DAY entry; each row loads its own period independently, so the
                // four loads may finish in any order.
                val limit = SettingsRepository.loadTrafficLimit(context, LimitPeriod.DAY)
                dayLimitChecked.value = limit.enabled
                dayLimitCurrentValue.intValue = limit.value
                dayLimitGigabyte.value = limit.isGB
            }
        }

        val showDialog = remember { mutableStateOf(false) }

        val summary = "${dayLimitCurrentValue.intValue} ${
            if (dayLimitGigabyte.value) stringResource(id = 2131886230)
            else stringResource(id = 2131886235)
        }"

        SwitchPref(
            "pref_key_checkbox_traffic_limit_day",
            stringResource(id = 2131886544),
            defaultValue = false,
            onToggled = { isChecked ->
                view.playSoundEffect(SoundEffectConstants.CLICK)

                dayLimitChecked.value = isChecked
            }
        )

        ClickPref(
            title = stringResource(id = 2131886567),
            summary = summary,
            onClick = {
                showDialog.value = true
            },
            enabled = dayLimitChecked.value
        )

        if (showDialog.value) {
            TrafficLimitDialog(
                dayLimitCurrentValue.intValue,
                dayLimitGigabyte.value,
                {
                    showDialog.value = false
                },
                { current, gigabyte ->
                    coroutineScope.launch(Dispatchers.IO) {
                        // A save here touches only the DAY entry and does not affect the other
                        // three periods.
                        SettingsRepository.saveTrafficLimit(context, LimitPeriod.DAY, current, gigabyte)
                        dayLimitCurrentValue.intValue = current
                        dayLimitGigabyte.value = gigabyte
                    }
                }
            )
        }
    }

    /**
     * Row showing how much traffic has been used and the date that amount was recorded. There is
     * no switch; the Preference callback supplies the entered text.
     */
    @Composable
    fun UsedTrafficSettingCompose() {
        val context = LocalContext.current
        val coroutineScope = rememberCoroutineScope()

        val usedTrafficCurrentValue = remember { mutableIntStateOf(0) }
        // -1 marks "no date"; formatUsedTrafficText shows a placeholder instead of a formatted
        // date for it.
        val usedTrafficCurrentTimestamp = remember { mutableLongStateOf(-1L) }

        LaunchedEffect(Unit) {
            coroutineScope.launch(Dispatchers.IO) {
                // The amount and its date are loaded in sequence within one coroutine, so the
                // summary may recompose in between with only the amount updated.
                usedTrafficCurrentValue.intValue = SettingsRepository.loadUsedTraffics(context)
                usedTrafficCurrentTimestamp.longValue = SettingsRepository.loadUsedTrafficsDate(context)
            }
        }

        Preference(
            "pref_key_used_traffics",
            stringResource(id = 2131886568),
            summary = formatUsedTrafficText(
                context,
                usedTrafficCurrentValue.intValue,
                usedTrafficCurrentTimestamp.longValue
            ),
            summaryTitle = stringResource(id = 2131886568),
            onClick = { value ->
                coroutineScope.launch(Dispatchers.IO) {
                    // The amount is stored dated today (0 clears the date); the shown count is
                    // parsed from the entered text, falling back to 0.
                    SettingsRepository.saveUsedTraffics(context, value)
                    // The date is read back from the store after saving, so the row shows the date
                    // the store recorded rather than computing one here.
                    val timestamp = SettingsRepository.loadUsedTrafficsDate(context)
                    // Non-numeric text such as "abc" is displayed as 0.
                    usedTrafficCurrentValue.intValue = value.toIntOrNull() ?: 0
                    usedTrafficCurrentTimestamp.longValue = timestamp
                }
            }
        )
    }

    /**
     * Builds the used-traffic summary from the format resource, passing the count and a date
     * string. For example, 120 with timestamp -1 gives the count 120 and the date placeholder.
     */
    private fun formatUsedTrafficText(context: Context, usedTrafficCurrentValue: Int, usedTrafficCurrentTimestamp: Long): String {
        // Any value other than -1, including 0, is formatted as a date with the year shown.
        val fmtTimestamp = if (usedTrafficCurrentTimestamp != -1L) {
            DateUtils.formatDateTime(
                context,
                usedTrafficCurrentTimestamp,
                DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_DATE
            )
        } else {
            "--/--/--"
        }
        // Uses context.getString rather than stringResource because this is a plain function that
        // takes all its values as arguments.
        return context.getString(2131886533, usedTrafficCurrentValue, fmtTimestamp)
    }

    /**
     * Carry-over row: one number loaded once, shown through a formatted string resource.
     */
    @Composable
    fun CarryOverTrafficsSettingCompose() {
        val context = LocalContext.current
        val coroutineScope = rememberCoroutineScope()

        val carryOverCurrentValue = remember { mutableIntStateOf(0) }

        LaunchedEffect(Unit) {
            coroutineScope.launch(Dispatchers.IO) {
                // Loaded once; later changes come only through the onClick callback below.
                carryOverCurrentValue.intValue = SettingsRepository.loadCarryOverTraffics(context)
            }
        }

        // The summary inserts the current whole number into the format resource, so each change to
        // the count recomposes the text.
        Preference(
            "pref_key_carry_over_traffics",
            stringResource(id = 2131886538),
            summary = stringResource(id = 2131886523, carryOverCurrentValue.intValue),
            summaryTitle = stringResource(id = 2131886538),
            onClick = { value ->
                carryOverCurrentValue.intValue = value.toInt()
            }
        )
    }

    companion object {

        /**
         * Builds an explicit Intent for this activity with no extras and starts it from the given
         * context.
         */
        fun start(context: Context) {
            val intent = Intent(
                context,
                SetupActivityCompose::class.java
            )
            context.startActivity(intent)
        }
    }
}
