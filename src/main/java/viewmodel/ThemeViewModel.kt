package viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import util.ThemeHelper

/** Whether a Compose screen shows the dark theme (`pref_key_theme`), re-read by [refresh]. */
class ThemeViewModel : ViewModel() {
    private val _darkTheme = MutableStateFlow(false)
    val darkTheme: StateFlow<Boolean> = _darkTheme

    fun refresh(context: Context) {
        _darkTheme.value = ThemeHelper.isDark(context)
    }
}
