package utils

import android.content.Context
import util.PrefsProvider

/** The status-bar display is a paid option: the status-bar ticket or premium. */
object PremiumUtils {

    fun isFeePaid(context: Context): Boolean =
        PrefsProvider.isStatusBarTicketAvailable(context) || PrefsProvider.isPremiumUser(context)
}
