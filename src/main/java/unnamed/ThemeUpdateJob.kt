/*
 * Writes one setting from a SettingChange into owner.repository.preferences. The mode decides
 * whether source is read as a ThemeChange or a ToggleChange, so a mismatched pairing fails at the
 * cast.
 */
package unnamed

/**
 * 設定変更をモードに応じて保存します。
 * - 0: テーマを "pref_key_theme" に保存
 * - それ以外: 真偽値の設定をストアに書き込み
 */
class ThemeUpdateJob(
    private val owner: SettingsViewModel,
    private val source: SettingChange,
    private val mode: Int
) {
    suspend fun run() {
        when (mode) {
            0 -> {
                val repository = owner.repository
                val theme = (source as ThemeChange).theme
                repository.preferences.put("pref_key_theme", theme.value)
            }

            else -> {
                val repository = owner.repository
                val enabled = (source as ToggleChange).enabled
                // The toggle goes through editStore on the preference store, wrapped in a
                // PreferenceUpdate.
                editStore(repository.preferences.store, PreferenceUpdate(enabled, null, 0))
            }
        }
    }
}
