package utils

import android.content.Context
import com.synodor.app.trafficmonitor.activity.PrivacyPolicyActivity
import com.synodor.app.trafficmonitor.activity.TermsOfUseActivity
import com.synodor.app.trafficmonitor.billing.PremiumUserOptionActivity
import com.synodor.app.trafficmonitor.compose.ui.SettingActivityCompose

/** The screens the settings screen opens. */
object Navigator {

    fun openPremiumOption(context: Context) {
        PremiumUserOptionActivity.start(context)
    }

    fun openPrivacyPolicy(context: Context) {
        PrivacyPolicyActivity.start(context)
    }

    fun openTermsOfUse(context: Context) {
        TermsOfUseActivity.start(context)
    }

    /** The request mail of SettingActivityCompose.SendFeedbackClick. */
    fun openSendRequest(activity: SettingActivityCompose) {
        SettingActivityCompose.SendFeedbackClick(activity.window.decorView, activity).sendFeedbackEmail()
    }
}
