/*
 * A suspending action that writes one setting to repo.settings.store. kind selects both the key
 * and the request subtype that request is cast to, and a mismatch throws ClassCastException. Kind
 * 1 edits the DataStore directly through putLimit with the value and amount. Any kind outside 0 to
 * 3 writes the limit closing date.
 */
package unnamed

import androidx.datastore.preferences.core.edit

class PrefWriter(
    val repo: RepoHolder,
    val request: PrefRequest,
    val kind: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val settings = repo.settings
        when (kind) {
            0 -> settings.store.putString("pref_key_start_of_week", (request as WriteOrder).value.value)
            1 -> {
                val order = request as IntOrder
                val value = order.value
                val amount = order.amount
                settings.store.dataStore.edit { prefs -> prefs.putLimit(value, amount) }
            }
            2 -> settings.store.putString("pref_key_carry_over_traffics", (request as CarryOrder).mode.toString())
            3 -> settings.store.putString("pref_key_today_limit_calc_method", (request as NumberOrder).value.value)
            else -> settings.store.putString("pref_key_limit_closing_date", (request as BillingDayOrder).value.toString())
        }
    }
}
