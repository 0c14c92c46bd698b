package com.synodor.app.trafficmonitor.compose.ui

import android.content.Context
import android.view.View
import androidx.compose.runtime.MutableState
import com.synodor.app.trafficmonitor.compose.ui.setting.PrivacyPolicyActivityCompose
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import o4.PrefsStore
import t4.PrefNotifier

/**
 * コンポーズ化された「設定」画面。
 *
 * 各プリフェレンスの値をコルーチンを使用して Flow で収集し、UI に反映します。
 */
class SettingActivityCompose {

    private fun CoroutineScope.CarryOverTrafficsPrefCollector(
        state: MutableState<Int>,
        context: Context
    ) = launch { CarryOverTrafficsPrefLoader(state, context) }

    private suspend fun CarryOverTrafficsPrefLoader(
        state: MutableState<Int>,
        context: Context
    ) {
        // Takes only the first emitted value and ends; later preference changes are not pushed
        // into the state.
        PrefsStore.carryOverTraffics(context).first().let {
            state.value = it.toInt()
        }
    }

    private fun CoroutineScope.TrafficLimit3DaysPrefCollector(
        enabledState: MutableState<Boolean>,
        context: Context,
        limitState: MutableState<Int>,
        overState: MutableState<Boolean>
    ) = launch(Dispatchers.IO) { TrafficLimit3DaysPrefLoader(enabledState, context, limitState, overState) }

    private suspend fun TrafficLimit3DaysPrefLoader(
        enabledState: MutableState<Boolean>,
        context: Context,
        limitState: MutableState<Int>,
        overState: MutableState<Boolean>
    ) {
        // The three values are read one after another on the IO dispatcher, so the states are
        // updated in this order, not together.
        PrefsStore.trafficLimit3DaysEnabled(context).first().let {
            enabledState.value = it
        }
        PrefsStore.trafficLimit3Days(context).first().let {
            limitState.value = it
        }
        PrefsStore.trafficLimit3DaysAlert(context).first().let {
            overState.value = it
        }
    }

    // 使用量プリフェレンスの変更処理
    private fun CoroutineScope.UsedTrafficPrefHandler(
        context: Context,
        dayState: MutableState<Int>,
        millisState: MutableState<Long>
    ): (String) -> Unit {
        return { value: String ->
            launch(Dispatchers.IO) {
                loadUsedTraffic(value, context, dayState, millisState)
            }
        }
    }

    // 0 ならクリア、それ以外は今日の 0 時を起点として保存する
    private suspend fun loadUsedTraffic(
        value: String,
        context: Context,
        dayState: MutableState<Int>,
        millisState: MutableState<Long>) {

        // Throws NumberFormatException for non-integer text, which fails the launched coroutine
        // before anything is saved. Zero clears the stored start and resets the state to day 0
        // with -1 as the "no start time" marker.
        if (value.toInt() == 0) {
            PrefsStore.clearUsedTraffic(context)
            val d = "0".toInt()
            val v = -1L
            dayState.value = d
            millisState.value = v
        } else {
            // Truncates the current local time to today's midnight, so any time on a given day
            // stores that day's 00:00:00.000 as the start.
            val calendar = Calendar.getInstance()
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            val millis = calendar.timeInMillis
            PrefsStore.saveUsedTraffic(context, millis)
            dayState.value = value.toInt()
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
     * Throws NumberFormatException if the selected value is not an integer.
     */
    private fun setTrafficLimit(value: String, state: MutableState<Int>) {
        state.value = value.toInt()
    }

    private fun CoroutineScope.VersionPrefCollector(
        state: MutableState<Boolean>,
        context: Context
    ) = launch { VersionPrefLoader(state, context) }

    private suspend fun VersionPrefLoader(
        state: MutableState<Boolean>,
        context: Context
    ) {
        PrefsStore.version(context).first().let {
            state.value = it
        }
    }

    private fun PrivacyPolicyClick(
        context: Context,
        view: View
    ): () -> Unit = {
        view.playSoundEffect(0)
        PrivacyPolicyActivityCompose.start(context)
    }

    private fun ThemeSelectionClick(
        view: View,
        state: MutableState<Boolean>
    ): () -> Unit = {
        view.playSoundEffect(0)
        state.value = true
    }

    private fun CheckedChangeHandler(
        view: View,
        state: MutableState<Boolean>
    ): (Boolean) -> Unit = { checked ->
        view.playSoundEffect(0)
        state.value = checked
    }

    private fun SetStateFalse(
        state: MutableState<Boolean>
    ): () -> Unit = {
        state.value = false
    }

    private fun SetStateTrue(
        state: MutableState<Boolean>
    ): () -> Unit = {
        state.value = true
    }

    private fun VersionClick(
        view: View,
        state: MutableState<Boolean>
    ): () -> Unit = {
        view.playSoundEffect(0)
        state.value = true
    }

    private fun NotifyPrefChange(
        context: Context
    ): (String) -> Unit {
        // The changed value is ignored; every change triggers the same notification.
        return {
            PrefNotifier.notifyChanged(context)
        }
    }
}
