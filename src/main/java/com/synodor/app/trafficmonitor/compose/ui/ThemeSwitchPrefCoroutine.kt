/*
 * Waits 200 ms and reads the first stored theme switch value. If that value differs from
 * SettingActivityCompose.isReady for the activity, it runs ThemeSwitchFinishCoroutine on the main
 * dispatcher.
 */
package com.synodor.app.trafficmonitor.compose.ui

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import settings.SettingsRepository

internal class ThemeSwitchPrefCoroutine(
    private val context: Context,
    private val compose: SettingActivityCompose,
) {
    suspend operator fun invoke() {
        // The delay comes before the read, so the value compared is the one stored 200 ms after
        // invoke starts.
        delay(200)
        val storedValue = SettingsRepository.themeSwitchFlow(context).first()
        // Only act when the stored setting no longer matches the current state
        if (SettingActivityCompose.isReady(compose) != storedValue) {
            // The switch happens so that ThemeSwitchFinishCoroutine is constructed on the main
            // thread.
            withContext(Dispatchers.Main) {
                ThemeSwitchFinishCoroutine(compose, context)
            }
        }
    }
}
