package com.synodor.app.trafficmonitor.compose.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.synodor.app.trafficmonitor.R
import com.synodor.app.trafficmonitor.activity.DBRepairActivity
import data.AppSettings
import data.DbRepairer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import notification.StatusBarController
import util.FlagResetter
import util.MailTemplate
import util.TrafficDeleter

class SettingActivityCompose : ComponentActivity() {
    class TrafficLimitDayPrefEffect(
        private val scope: CoroutineScope,
        private val enabledState: MutableState<Boolean>,
        private val context: Context,
        private val limitState: MutableState<Int>,
        private val visibleState: MutableState<Boolean>
    ) {
        fun load() {
            // All three states are set from the IO coroutine after loading. Until then they keep
            // whatever values they started with.
            scope.launch(Dispatchers.IO) {
                enabledState.value = AppSettings.isEnableAlertByDate(context)
                val limitDay = AppSettings.getLimitDateForAlert(context)
                limitState.value = limitDay
                // A saved limit day of 0 hides the limit row. Any other value shows it.
                visibleState.value = limitDay != 0
            }
        }
    }

    class DbRepairClick(
        private val view: View,
        private val context: Context
    ) : Function0<kotlin.Unit> {
        /**
         * Implementing Function0 lets an instance be passed directly wherever a () -> Unit click
         * handler is expected.
         */
        override fun invoke() {
            onRepairClick()
        }

        fun onRepairClick() {
            // Sound effect 0 is SoundEffectConstants.CLICK, played by hand because this click is
            // handled outside a View listener.
            view.playSoundEffect(0)
            DBRepairActivity.start(context)
        }
    }

    class SoundEnableClick(
        private val view: View,
        private val soundEnabled: MutableState<Boolean>
    ) : Function0<kotlin.Unit> {
        override fun invoke() {
            onSoundEnableClick()
        }

        fun onSoundEnableClick() {
            view.playSoundEffect(0)
            soundEnabled.value = true
        }
    }

    class CheckedChangeListener(
        private val view: View,
        private val state: MutableState<Boolean>
    ) : Function1<Boolean, kotlin.Unit> {
        override fun invoke(value: Boolean) {
            onCheckedChange(value)
        }

        fun onCheckedChange(value: Boolean) {
            view.playSoundEffect(0)
            state.value = value
        }
    }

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
            view.playSoundEffect(0)
            // Every fifth tap toggles debug mode and stores the new value.
            if (++counter.element == 5) {
                // Resetting to zero means the next toggle needs another five taps. The count lives
                // in a shared Ref.IntRef, so it outlasts any one handler instance.
                counter.element = 0
                debugMode.value = !debugMode.value
                if (debugMode.value) {
                    Toast.makeText(context, R.string.toast_message_debug_mode_on, 0).show()
                } else {
                    Toast.makeText(context, R.string.toast_message_debug_mode_off, 0).show()
                }
                // The in-memory state is already flipped, so the toast matches it. Only the saved
                // copy is written in the background.
                scope.launch(Dispatchers.IO) {
                    AppSettings.setDebugMode(context, debugMode.value)
                }
            }
        }
    }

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

    class SendFeedbackClick(
        private val view: View,
        private val activity: SettingActivityCompose
    ) : Function0<kotlin.Unit> {
        override fun invoke() {
            sendFeedbackEmail()
        }

        fun sendFeedbackEmail() {
            view.playSoundEffect(0)
            val newLine = MailTemplate.lineSeparator
            val model = Build.MODEL
            val osVersion = Build.VERSION.SDK_INT
            val intent = Intent("android.intent.action.SEND").apply {
                putExtra("android.intent.extra.EMAIL", arrayOf("feedback@app.example"))
                putExtra("android.intent.extra.SUBJECT", "Request - Data Usage Monitor")
                // Three leading blank lines leave room for the message above the device details
                // block.
                putExtra("android.intent.extra.TEXT", "$newLine$newLine$newLine====================${newLine}MODEL:$model${newLine}OS VERSION:$osVersion${newLine}APP VERSION:1.18.2292$newLine")
                type = "text/plain"
            }
            activity.startActivity(intent)
        }
    }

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
            // Closing the dialog comes first, so it hides at once while the delete runs on the IO
            // dispatcher.
            TextButton(
                onClick = {
                    state.value = false
                    scope.launch(Dispatchers.IO) {
                        // Traffic is cleared, then flags reset, then the database repaired, each
                        // finishing before the next starts in this coroutine.
                        TrafficDeleter.clearAll(context)
                        FlagResetter.reset(context)
                        DbRepairer.repair(context)
                        // Toasts must be shown on the main thread, so the result is posted back
                        // from the IO coroutine.
                        withContext(Dispatchers.Main) {
                            Toast.makeText(context, R.string.pref_toast_message_deleted_traffic, 0).show()
                        }
                    }
                }
            ) {
                Text(stringResource(android.R.string.ok))
            }
        }
    }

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

    class SoundCheckedChangeListener(
        private val view: View
    ) : Function1<Boolean, kotlin.Unit> {
        override fun invoke(value: Boolean) {
            onSoundCheckedChange(value)
        }

        fun onSoundCheckedChange(value: Boolean) {
            view.playSoundEffect(0)
        }
    }

    class ResetFlagContent(
        private val state: MutableState<Boolean>
    ) {
        @Composable
        operator fun invoke() {
            renderContent()
        }

        @Composable
        fun renderContent() {
            // Keyed on the state object, the same lambda is reused across recompositions until a
            // different state is passed.
            val noInspectionReason_ = remember(state) {
                {
                    state.value = false
                }
            }
            TextButton(
                onClick = noInspectionReason_
            ) {
                Text(stringResource(android.R.string.cancel))
            }
        }
    }

    class StatusBarSwitchListener(
        private val view: View,
        private val scope: CoroutineScope,
        private val compose: SettingActivityCompose
    ) : Function1<Boolean, kotlin.Unit> {
        override fun invoke(value: Boolean) {
            onStatusBarSwitchChanged(value)
        }

        fun onStatusBarSwitchChanged(value: Boolean) {
            view.playSoundEffect(0)
            scope.launch(Dispatchers.IO) {
                // Visibility follows the saved setting, read once from the flow, rather than the
                // value passed to this listener.
                val enabled = AppSettings.statusBarFlow(compose).first()
                if (enabled) {
                    StatusBarController.show(compose)
                } else {
                    StatusBarController.hide(compose)
                }
            }
        }
    }
}
