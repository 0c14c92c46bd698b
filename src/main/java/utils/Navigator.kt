/*
 * Forwards the settings screen's taps to the start entry points of other screens. The settings
 * code therefore builds no intents of its own.
 */
package utils

import android.content.Context
import com.synodor.app.trafficmonitor.billing.PremiumUserOptionActivity
import com.synodor.app.trafficmonitor.compose.ui.SettingActivityCompose
import com.synodor.app.trafficmonitor.compose.ui.setting.PrivacyPolicyActivityCompose
import com.synodor.app.trafficmonitor.compose.ui.setting.TermsOfUseActivityCompose

/** The screens the settings screen opens. */
object Navigator {

    fun openPremiumOption(context: Context) {
        PremiumUserOptionActivity.start(context)
    }

    fun openPrivacyPolicy(context: Context) {
        PrivacyPolicyActivityCompose.launcher.start(context)
    }

    fun openTermsOfUse(context: Context) {
        TermsOfUseActivityCompose.launcher.start(context)
    }

    /** The request mail of SettingActivityCompose.SendFeedbackClick. */
    fun openSendRequest(activity: SettingActivityCompose) {
        // Builds a SendFeedbackClick from the window's decor view and the activity, then sends the
        // mail at once. The activity must already have a window.
        SettingActivityCompose.SendFeedbackClick(activity.window.decorView, activity).sendFeedbackEmail()
    }
}
