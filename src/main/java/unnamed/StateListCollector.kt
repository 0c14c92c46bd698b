/*
 * Suspends while every update from the source is fed into the snapshot list, passing mode 0 for
 * caseId 0 and 1 for any other id.
 */
package unnamed

import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.flow.Flow

internal suspend fun collectStates(source: StateSource, stateList: SnapshotStateList<*>, caseId: Int) {
    val updates: Flow<Any?> = source.updates()
    updates.collect(StateListUpdater(stateList, if (caseId == 0) 0 else 1))
}
