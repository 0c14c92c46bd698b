/*
 * Suspends while e_2.k reads the activity's SettingsStore.settingFlagFlow, and returns the Boolean
 * it yields.
 */
package com.synodor.app.trafficmonitor.compose.ui

import qa.e_2
import settings.SettingsStore

internal suspend fun LoadSettingCoroutine(activity: SettingActivityCompose): Boolean {
    return e_2.k(SettingsStore.settingFlagFlow(activity))
}
