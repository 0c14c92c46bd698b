package viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import util.ThemeHelper

/** The setup screen's theme: dark when the stored theme (`pref_key_theme`) is the dark one. */
class SetupViewModel : ViewModel() {
    private val _darkTheme = MutableStateFlow(false)
    val darkTheme: StateFlow<Boolean> = _darkTheme

    fun loadDarkTheme(context: Context) {
        _darkTheme.value = ThemeHelper.isDark(context)
    }
}
