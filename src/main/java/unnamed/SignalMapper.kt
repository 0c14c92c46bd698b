/*
 * A collector decorator: emit casts each value to SettingsSource, so any other type throws
 * ClassCastException, and emits exactly one converted value upstream.
 */
package unnamed

/**
 * Maps each emitted [SettingsSource] according to [stage] and forwards the result to [upstream].
 */
internal class SignalMapper(
    private val upstream: SignalCollector,
    private val converter: PrefsMapper,
    private val stage: Int,
) : SignalCollector {

    override suspend fun emit(value: Any?) =
        when (stage) {
            // Stages 0 and 1 differ only in the boolean passed to loadStatusBarConfig.
            0 -> upstream.emit(converter.loadStatusBarConfig(value as SettingsSource, true))

            1 -> upstream.emit(converter.loadStatusBarConfig(value as SettingsSource, false))

            else -> {
                // Any other stage combines four loads from the same source into one
                // SettingsSnapshot.
                val source = value as SettingsSource
                upstream.emit(
                    SettingsSnapshot(
                        input = converter.loadStatusBarConfig(source, true),
                        output = PrefsMapper.loadTrafficSettings(source),
                        speed = PrefsMapper.loadCalendarSettings(source),
                        wwan = PrefsMapper.loadNotificationSettings(source),
                    )
                )
            }
        }
}
