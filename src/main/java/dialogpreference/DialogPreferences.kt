/*
 * Settings rows that open Compose dialogs, and a dialog for entering a traffic limit. ListPref and
 * Preference each draw a PrefRow, keep a remembered showDialog flag that the row's click sets, and
 * read and write a String in the SharedPreferences from PrefsProvider under their key. Each writes
 * the new value before its callback runs. TrafficLimitDialog stores nothing: its caller decides
 * when it is shown and closes it through onCancel. RadioRow is shared by the list dialog and the
 * limit dialog.
 */
package dialogpreference

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.synodor.app.trafficmonitor.R
import preference.PrefRow
import util.PrefsProvider

/**
 * The row and the button both call onClick, so tapping the label acts like tapping the button;
 * color only tints the selected state.
 */
@Composable
private fun RadioRow(label: String, selected: Boolean, color: Color, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(selected = selected, onClick = onClick, colors = RadioButtonDefaults.colors(selectedColor = color))
        Text(text = label)
    }
}

/**
 * A choice stored as a String under [key]: [entries] maps each stored value to its label. Picking an
 * entry stores it, closes the dialog and passes the value to [onSelected].
 */
@Composable
fun ListPref(
    key: String,
    title: String,
    onSelected: (String) -> Unit,
    defaultValue: String,
    showSelectedSummary: Boolean,
    dialogBackgroundColor: Color,
    selectedColor: Color,
    buttonColor: Color,
    entries: Map<String, String>,
    enabled: Boolean = true
) {
    val prefs = PrefsProvider.getPreferences(LocalContext.current)
    // Keyed on key, so a different key re-reads the stored value, while recompositions keep it. A
    // stored null falls back to defaultValue.
    var selected by remember(key) { mutableStateOf(prefs.getString(key, defaultValue) ?: defaultValue) }
    var showDialog by remember { mutableStateOf(false) }

    // The summary shows the label of the stored value. A stored value missing from entries is
    // shown as it is, and null hides the summary.
    PrefRow(
        title = title,
        summary = if (showSelectedSummary) entries[selected] ?: selected else null,
        enabled = enabled,
        onClick = { showDialog = true }
    )

    if (showDialog) {
        // There is no confirm button: a tap on an entry commits it. Cancel or dismissing the
        // dialog leaves the stored value unchanged.
        AlertDialog(
            onDismissRequest = { showDialog = false },
            confirmButton = {},
            dismissButton = {
                TextButton(onClick = { showDialog = false }) {
                    Text(text = stringResource(id = android.R.string.cancel), color = buttonColor)
                }
            },
            title = { Text(text = title) },
            text = {
                Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                    // The options appear in the map's iteration order, and the entry whose value
                    // equals selected is checked.
                    for ((value, label) in entries) {
                        RadioRow(label, value == selected, selectedColor) {
                            selected = value
                            // selected is set first so that the row's summary updates at once. The
                            // apply() call updates the in-memory preferences before onSelected
                            // runs, even though the disk write happens later.
                            prefs.edit().putString(key, value).apply()
                            showDialog = false
                            onSelected(value)
                        }
                    }
                }
            },
            containerColor = dialogBackgroundColor
        )
    }
}

/**
 * A number entered as text and stored as a String under [key]; the dialog is titled [summaryTitle].
 * OK stores the text and passes it to [onClick]; it stays disabled while the field is empty.
 */
@Composable
fun Preference(
    key: String,
    title: String,
    summary: String,
    summaryTitle: String,
    onClick: (String) -> Unit
) {
    val prefs = PrefsProvider.getPreferences(LocalContext.current)
    var showDialog by remember { mutableStateOf(false) }
    // text is reloaded from prefs each time the row opens the dialog. A cancelled edit is
    // therefore dropped, and an unset key shows "0".
    var text by remember { mutableStateOf("") }

    PrefRow(title = title, summary = summary, enabled = true, onClick = {
        text = prefs.getString(key, "0") ?: "0"
        showDialog = true
    })

    if (showDialog) {
        // The field keeps only digits and at most 9 of them, so pasting "12a34" gives "1234". The
        // longest value, 999999999, is still below Int.MAX_VALUE. OK is disabled only while the
        // text is empty; "0" can still be saved.
        AlertDialog(
            onDismissRequest = { showDialog = false },
            confirmButton = {
                TextButton(enabled = text.isNotEmpty(), onClick = {
                    showDialog = false
                    prefs.edit().putString(key, text).apply()
                    onClick(text)
                }) {
                    Text(text = stringResource(id = android.R.string.ok))
                }
            },
            dismissButton = {
                TextButton(onClick = { showDialog = false }) {
                    Text(text = stringResource(id = android.R.string.cancel))
                }
            },
            title = { Text(text = summaryTitle) },
            text = {
                OutlinedTextField(
                    value = text,
                    onValueChange = { input -> text = input.filter { it.isDigit() }.take(9) },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                )
            }
        )
    }
}

/**
 * Asks for a limit amount and its unit. OK passes them to [onDone] and closes the dialog through
 * [onCancel]; it stays disabled while the amount is empty or 0.
 */
@Composable
fun TrafficLimitDialog(
    value: Int,
    isGB: Boolean,
    onCancel: () -> Unit,
    onDone: (Int, Boolean) -> Unit
) {
    // These are remembered without keys, so value and isGB are read only on first composition.
    // Later changes to those arguments don't reset the fields while the dialog stays composed.
    var text by remember { mutableStateOf(value.toString()) }
    var gb by remember { mutableStateOf(isGB) }
    // This is recomputed on every recomposition. Empty text gives 0, which disables OK, and "007"
    // gives 7. The 6-digit cap limits the amount to 999999.
    val amount = text.toIntOrNull() ?: 0

    // OK calls onDone and then onCancel, so the caller closes the dialog on the same path as
    // Cancel and dismissal.
    AlertDialog(
        onDismissRequest = onCancel,
        confirmButton = {
            TextButton(enabled = amount > 0, onClick = {
                onDone(amount, gb)
                onCancel()
            }) {
                Text(text = stringResource(id = android.R.string.ok))
            }
        },
        dismissButton = {
            TextButton(onClick = onCancel) {
                Text(text = stringResource(id = android.R.string.cancel))
            }
        },
        title = { Text(text = stringResource(id = R.string.pref_title_traffic_limit)) },
        text = {
            Column {
                OutlinedTextField(
                    value = text,
                    onValueChange = { input -> text = input.filter { it.isDigit() }.take(6) },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                )
                // Two columns of equal weight put GB and MB side by side, each half the width.
                Row(modifier = Modifier.padding(top = 8.dp)) {
                    Column(modifier = Modifier.weight(1f)) {
                        // MB shows as selected whenever gb is false, so exactly one of the two
                        // buttons is on.
                        RadioRow(stringResource(id = R.string.label_gb), gb, MaterialTheme.colorScheme.primary) { gb = true }
                    }
                    Column(modifier = Modifier.weight(1f)) {
                        RadioRow(stringResource(id = R.string.label_mb), !gb, MaterialTheme.colorScheme.primary) { gb = false }
                    }
                }
            }
        }
    )
}
