/*
 * Builds settings rows in Compose. PrefRow lays out the title, the summary and a trailing control,
 * and handles clicks and the disabled look. ClickPref passes its title, summary, enabled flag and
 * onClick to PrefRow with no control. SwitchPref adds a Switch that mirrors a Boolean in the
 * PrefsProvider store, and a click on the row and a touch on the switch both go through the same
 * toggle.
 */
package preference

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import util.PrefsProvider

/** A settings row: title, optional summary, and an optional control at its end. */
@Composable
fun PrefRow(
    title: String,
    summary: String?,
    enabled: Boolean,
    onClick: () -> Unit,
    trailing: @Composable () -> Unit = {}
) {
    // Disabled rows ignore clicks and are drawn at 40% opacity. Padding comes after clickable, so
    // the padded area is part of the touch target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = enabled, onClick = onClick)
            .alpha(if (enabled) 1f else 0.4f)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text the width left over by the trailing control, which keeps the
        // control at the row's end.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title, style = MaterialTheme.typography.bodyLarge)
            if (summary != null) {
                Text(text = summary, style = MaterialTheme.typography.bodyMedium)
            }
        }
        trailing()
    }
}

/** A row that runs [onClick]; [hasDialog] marks rows whose click opens a dialog. */
@Composable
fun ClickPref(
    title: String,
    summary: String? = null,
    hasDialog: Boolean = false,
    onClick: () -> Unit,
    enabled: Boolean = true
) {
    PrefRow(title = title, summary = summary, enabled = enabled, onClick = onClick)
}

/** A switch stored as a Boolean under [key] in the settings store. */
@Composable
fun SwitchPref(
    key: String,
    title: String,
    summary: String? = null,
    onToggled: (Boolean) -> Unit,
    defaultValue: Boolean,
    enabled: Boolean = true
) {
    val prefs = PrefsProvider.getPreferences(LocalContext.current)
    // The stored value is read when the row enters composition or when its key changes. A later
    // write to the store from elsewhere is not picked up.
    var checked by remember(key) { mutableStateOf(prefs.getBoolean(key, defaultValue)) }
    // The order is: update the shown state, save with apply(), then call onToggled. apply()
    // updates the in-memory store at once, so onToggled already reads the new value.
    val toggle = { value: Boolean ->
        checked = value
        prefs.edit().putBoolean(key, value).apply()
        onToggled(value)
    }
    // A click anywhere on the row flips the switch the same way as touching the switch itself.
    PrefRow(title = title, summary = summary, enabled = enabled, onClick = { toggle(!checked) }) {
        Switch(checked = checked, onCheckedChange = toggle, enabled = enabled)
    }
}
