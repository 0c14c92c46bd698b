package util

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * The app's flags and settings stores.
 * - [getPreferences] (also [prefs], [getPrefs]): the settings store, the `pref_key_*` values and app flags.
 * - [statePrefs]: screen state (e.g. `last_period_type`).
 * - [agreementPrefs]: the agreement and the data-collection answer, kept apart from the settings,
 *   which the main screen's "Initial setting" clears.
 * Ticket flags are stored under their product ids (`status_bar_ticket`, `widget_ticket`,
 * `ad_hide_ticket`, `premium_ticket`) by the billing code; nothing else sets them.
 */
@Suppress("DEPRECATION")
object PrefsProvider {

    private const val KEY_AGREE = "agree"
    private const val KEY_DATA_COLLECTION_CONSENT = "data_collection_consent"
    private const val KEY_INITIALIZED = "initialized"
    private const val KEY_LAST_RESUME_TIME = "last_resume_time"

    const val TICKET_STATUS_BAR = "status_bar_ticket"
    const val TICKET_WIDGET = "widget_ticket"
    const val TICKET_AD_HIDE = "ad_hide_ticket"
    const val TICKET_PREMIUM = "premium_ticket"

    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context.applicationContext ?: context)

    @JvmStatic
    fun prefs(context: Context): SharedPreferences = getPreferences(context)

    @JvmStatic
    fun getPrefs(context: Context): SharedPreferences = getPreferences(context)

    @JvmStatic
    fun statePrefs(context: Context): SharedPreferences =
        context.getSharedPreferences("state", Context.MODE_PRIVATE)

    private fun agreementPrefs(context: Context): SharedPreferences =
        context.getSharedPreferences("agreement", Context.MODE_PRIVATE)

    /** The data-limit rules: one entry per rule id, its value the rule as JSON. */
    @JvmStatic
    fun getLimitRulePreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("limit_rule", Context.MODE_PRIVATE)

    // Terms of use and privacy policy
    @JvmStatic
    fun hasAcceptedTerms(context: Context): Boolean = agreementPrefs(context).getBoolean(KEY_AGREE, false)

    @JvmStatic
    fun isAgreed(context: Context): Boolean = hasAcceptedTerms(context)

    @JvmStatic
    fun setTermsAgreed(context: Context) {
        agreementPrefs(context).edit().putBoolean(KEY_AGREE, true).apply()
    }

    // Data collection policy: answered once (allow or don't allow), switchable later.
    @JvmStatic
    fun isDataPolicyAccepted(context: Context): Boolean =
        agreementPrefs(context).contains(KEY_DATA_COLLECTION_CONSENT)

    @JvmStatic
    fun setDataCollectionConsent(context: Context, consent: Boolean) = setDataCollectionEnabled(context, consent)

    @JvmStatic
    fun isDataCollectionEnabled(context: Context): Boolean =
        agreementPrefs(context).getBoolean(KEY_DATA_COLLECTION_CONSENT, false)

    @JvmStatic
    fun setDataCollectionEnabled(context: Context, enabled: Boolean) {
        agreementPrefs(context).edit().putBoolean(KEY_DATA_COLLECTION_CONSENT, enabled).apply()
    }

    @JvmStatic
    fun markInitialized(context: Context) {
        statePrefs(context).edit().putBoolean(KEY_INITIALIZED, true).apply()
    }

    @JvmStatic
    fun markResumed(context: Context) {
        statePrefs(context).edit().putLong(KEY_LAST_RESUME_TIME, System.currentTimeMillis()).apply()
    }

    // Tickets
    private fun hasTicket(context: Context, ticket: String): Boolean = getPreferences(context).getBoolean(ticket, false)

    @JvmStatic
    fun hasPremiumTicket(context: Context): Boolean = hasTicket(context, TICKET_PREMIUM)

    @JvmStatic
    fun isPremiumUser(context: Context): Boolean = hasPremiumTicket(context)

    @JvmStatic
    fun isStatusBarTicketAvailable(context: Context): Boolean = hasTicket(context, TICKET_STATUS_BAR)

    @JvmStatic
    fun hasWidgetTicket(context: Context): Boolean = hasTicket(context, TICKET_WIDGET)

    @JvmStatic
    fun hasAdHideTicket(context: Context): Boolean = hasTicket(context, TICKET_AD_HIDE)

    @JvmStatic
    fun isAdFree(context: Context): Boolean = hasAdHideTicket(context) || isPremiumUser(context)
}
