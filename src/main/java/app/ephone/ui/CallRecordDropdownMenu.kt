/*
 * Builds one dropdown item for each auto-recording mode. Each item is labeled with its localized
 * name; tapping it dispatches that mode to the store and closes the menu.
 */
package app.ephone.ui

import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.recording.eventflow.AutoRecordingMode
import app.recording.eventflow.CallRecordingsPageStore

@Composable
internal fun CallRecordDropdownMenu(
    showMenu: MutableState<Boolean>,
    store: CallRecordingsPageStore
) {
    AutoRecordingMode.entries.forEach {
        DropdownMenuItem(CallRecordSettingDismissAction(store, it, showMenu)) {
            CallRecordMenuItemText(recordType = it)
        }
    }
}
