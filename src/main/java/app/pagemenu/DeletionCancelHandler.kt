/*
 * Click handler object that tells the store the pending deletion was cancelled. CallRecordingsPage
 * passes it to both ModalDialog and the confirmation dialog.
 */
package app.pagemenu

import app.ephone.recording.store.presentation.CallRecordingsPageEvents
import app.recording.eventflow.CallRecordingsPageStore

class DeletionCancelHandler(private val viewModel: CallRecordingsPageStore) : () -> Unit {
    override fun invoke() {
        viewModel.dispatch(CallRecordingsPageEvents.RecordingDeletionCancelled)
    }
}
