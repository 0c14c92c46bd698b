package unnamed

class LockedFetcher(
    val repo: SourceRepo,
    val store: PrefsMapper,
    val rateLimiter: LockHolder,
) {
    // Runs the fetch while holding the lock; the lock is released on every outcome.
    suspend fun fetchWithLock(): eg1 {
        val lock = rateLimiter
        // The lock is taken outside the try, so unlock runs only after it is held.
        lock.lock()
        return try {
            v81.S(dz1.a, FetchLambda(BoundCall(this, 12), null, 8))
        } finally {
            (lock as ReleasableLock).unlock()
        }
    }
}
