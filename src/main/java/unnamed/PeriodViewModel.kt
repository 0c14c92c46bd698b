/*
 * Holds the selected traffic period as a StateFlow and loads it. periodFor maps a period type to a
 * (lastDay, carryOver) pair. applyPeriod reads usage on IO, asks host whether earlier and later
 * periods exist, and publishes a PeriodUiState on Main. selectPeriod and refresh start loads
 * through launcher, which gives each run a LaunchToken. A load publishes only while its token is
 * current, and on failure onError restores the lastDay and carryOver captured before the load.
 */
package unnamed

import androidx.datastore.preferences.core.intPreferencesKey
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class PeriodViewModel(val host: TrafficHelper) : ViewModel() {

    companion object {
        /** Odd period types stand for the period before the even type below them (offset -1). */
        @JvmStatic
        fun periodFor(lastPeriodType: Int): Pair<Int, Int> = when (lastPeriodType) {
            // Example: type 5 maps to (4, -1) and type 4 to (4, 0). Any type not listed passes
            // through unchanged with offset 0.
            1 -> Pair(0, -1)
            3 -> Pair(2, -1)
            5 -> Pair(4, -1)
            7 -> Pair(6, -1)
            else -> Pair(lastPeriodType, 0)
        }
    }

    val periodState = MutableStateFlow(PeriodUiState(255, 0L, 0L))

    val currentState: StateFlow<PeriodUiState> = periodState

    val launcher = LatestCoroutine(3)

    /** Loads the given period and rethrows a failure of that load to the caller. */
    suspend fun selectPeriod(periodType: Int) {
        val period = periodFor(periodType)
        // The state is captured before the launch so that onError can roll back to what was shown
        // before this load.
        val capturedState = PeriodState(periodState.value.lastDay, periodState.value.carryOver)
        var failure: Exception? = null
        val job = launcher.launch(viewModelScope, Dispatchers.IO, { token, error ->
            failure = error
            onError(token, capturedState, error)
        }) { token ->
            applyPeriod(period.first, period.second, token)
        }
        // Waiting here lets a failure recorded by the error callback be rethrown to the caller.
        job.join()
        val error = failure
        if (error != null) {
            throw error
        }
    }

    suspend fun onError(token: LaunchToken, capturedState: PeriodState, e: Exception) {
        ErrorReporter.logException(Exception("Unexpected error in PeriodViewModel", e))
        withContext(Dispatchers.Main) {
            // Only the current token restores state, so a failing older load cannot overwrite the
            // result of a newer one.
            if (token.isCurrent()) {
                periodState.value = periodState.value.copy(
                    lastDay = capturedState.lastDay,
                    carryOver = capturedState.carryOver,
                )
            }
        }
    }

    suspend fun loadLastPeriodType(fromNotification: Int?) {
        val lastPeriodType = if (fromNotification != null) {
            fromNotification
        } else {
            val key = intPreferencesKey("last_period_type")
            val dataStore = host.context.settingsDataStore
            PreferenceValueFlow(dataStore, key, 3).first()
        }
        val period = periodFor(lastPeriodType)
        // A null token means this load always publishes, without checking whether it is still
        // current.
        applyPeriod(period.first, period.second, null)

        // A period passed in from outside is also stored as the last one
        if (fromNotification != null) {
            // The stored value is the mapped first element, so a notification type of 3 stores 2.
            host.syncPeriodToPrefs(period.first)
        }
    }

    fun refresh() {
        val snapshot = periodState.value
        val capturedLastDay = snapshot.lastDay
        // Refresh reloads the values already shown, without passing them through periodFor again.
        val capturedCarryOver = snapshot.carryOver
        val capturedState = PeriodState(capturedLastDay, capturedCarryOver)

        launcher.launch(viewModelScope, Dispatchers.IO, { token, error ->
            onError(token, capturedState, error)
        }) { token ->
            applyPeriod(capturedLastDay, capturedCarryOver, token)
        }
    }

    suspend fun applyPeriod(lastDay: Int, carryOver: Int, token: LaunchToken?) {
        val context = host.context
        val usage = withContext(Dispatchers.IO) { readPeriodUsage(context, lastDay, carryOver) }

        val (hasPrevious, hasNext) = coroutineScope {
            Pair(host.hasPreviousPeriod(lastDay, carryOver), host.hasNextPeriod(lastDay, carryOver))
        }

        // Publish only while this load is still the current one
        if (token == null || token.isCurrent()) {
            withContext(Dispatchers.Main) {
                periodState.value = PeriodUiState(lastDay, carryOver, hasPrevious, hasNext, usage)
            }
        }
    }
}
