/*
 * Renders the localized label for a recording mode, looked up in the key map by the enum's name.
 */
package app.ephone.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.constants.ResourceKeys
import app.recording.eventflow.AutoRecordingMode
import app.ui.localizeComposable

@Composable
internal fun CallRecordMenuItemText(recordType: AutoRecordingMode) {
    val textKey = ResourceKeys.recordingModes[recordType.name]
    // A mode that has no resource key falls back to the generic call-record label.
    Text(localizeComposable(textKey ?: "app.call.record"))
}
