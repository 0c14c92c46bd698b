/*
 * Runs a sync chosen by mode: 0 runs a scoped config update, 1 runs a config sync with the
 * repository, and any other mode hands four config-bound callbacks to CallbackSyncRunner.
 */
package unnamed

internal suspend fun runSyncJob(mode: Int, repository: SyncRepository, config: SyncConfig) {
    when (mode) {
        0 -> ScopeRunner.runScoped(ConfigUpdateCoroutine(repository, config, null, 5))
        1 -> ComposeUtils.runWith(
            repository,
            ConfigSyncCoroutine(config, null, 1)
        )
        else -> {
            val onStart = ConfigStartCallback(config, 0)
            val onFirstEvent = ConfigEventCallback(config, 0)
            val onSecondEvent = ConfigEventCallback(config, 1)
            val onUpdate = ConfigCallback(config, 17)
            CallbackSyncRunner.run(repository, onStart, onFirstEvent, onSecondEvent, onUpdate)
        }
    }
}
