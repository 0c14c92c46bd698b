/*
 * Runs two TimeZoneOffsetLoader jobs concurrently in the given scope, differing only in their last
 * argument, 1 or 0, and pairs their results into a LogParam.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class ParallelLoadSuspendLambda(
    private val repository: PeriodViewModel,
    private val sourceId: Int,
    private val limit: Int
) {
    suspend fun load(scope: CoroutineScope): LogParam {
        val firstDeferred =
            scope.async(block = TimeZoneOffsetLoader(repository, sourceId, limit, null, 1))
        val secondDeferred = scope.async(block = TimeZoneOffsetLoader(repository, sourceId, limit, null, 0))
        return LogParam(firstDeferred.await(), secondDeferred.await())
    }
}
