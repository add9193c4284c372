/*
 * Applies a chosen auto-recording mode: it dispatches a change request for that mode to the
 * recordings page store, then hides the menu through the shared flag.
 */
package app.ephone.ui

import app.ephone.recording.store.presentation.CallRecordingsPageEvents
import app.recording.eventflow.AutoRecordingMode
import app.recording.eventflow.CallRecordingsPageStore
import androidx.compose.runtime.MutableState

/**
 * Each instance is bound to a single mode, so the menu creates one for each item.
 */
internal class CallRecordSettingDismissAction(
    private val store: CallRecordingsPageStore,
    private val recordSetting: AutoRecordingMode,
    private val showDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        store.dispatch(
            CallRecordingsPageEvents.ChangeCallRecordSettingRequested(
                recordSetting,
            )
        )
        showDialog.value = false
    }
}
