/*
 * Restarts the settings screen. overridePendingTransition(0, 0) asks for no animation before
 * finish, and then SettingActivityCompose.launcher starts a fresh instance from context.
 */
package com.synodor.app.trafficmonitor.compose.ui

import android.content.Context

internal suspend fun ThemeSwitchFinishCoroutine(activity: SettingActivityCompose, context: Context) {
    activity.overridePendingTransition(0, 0)
    activity.finish()
    SettingActivityCompose.launcher.start(context)
}
