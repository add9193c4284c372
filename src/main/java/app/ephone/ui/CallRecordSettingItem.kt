/*
 * Shows the current auto-recording mode as a tappable label that opens a dropdown of all modes.
 * One shared flag drives the menu: tapping the label sets it to expand the menu, dismissing clears
 * it, and picking a mode clears it through the item actions.
 */
package app.ephone.ui

import androidx.compose.ui.unit.sp
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material.DropdownMenu
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.recording.eventflow.CallRecordingsPageState
import app.recording.eventflow.CallRecordingsPageStore
import app.constants.ResourceKeys
import app.state.PreferenceKeys
import app.ui.localizeComposable

@Composable
internal fun CallRecordSettingItem(
    modifier: Modifier,
    recordStateHolder: State<CallRecordingsPageState>,
    recordEnabled: MutableState<Boolean>,
    store: CallRecordingsPageStore
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        val options = ResourceKeys.recordingModes
        // An unset setting is shown as the no-auto-recording entry
        val textKey = options[recordStateHolder.value.callRecordSetting.valueOrNull()?.name ?: "NO_AUTO_RECORDING"]
        // A mode name with no entry in the key map falls back to the generic call-record label.
        val text = localizeComposable(textKey ?: "app.call.record")
        Text(
            text,
            modifier = Modifier.clickable {
                // This only opens the menu; dismissal or a picked item closes it.
                recordEnabled.value = true
            },
            color = MaterialTheme.colors.primary,
            fontSize = 16.sp,
        )

        DropdownMenu(expanded = recordEnabled.value, onDismissRequest = {
            recordEnabled.value = false
        }) {
            // The same flag is handed down so that a chosen item can collapse this menu.
            CallRecordDropdownMenu(recordEnabled, store)
        }
    }
}
