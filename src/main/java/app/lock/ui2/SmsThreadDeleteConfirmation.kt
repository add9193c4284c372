/*
 * Shows a confirmation dialog for deleting the selected SMS threads whenever the store's
 * delete-selected state holds a value, and turns the user's choice into store events. Dismissing
 * or cancelling both dispatch Cancelled, and confirming dispatches Confirmed. The dialog stays on
 * screen, with its loading flag taken from isDeleting, until the store clears that state.
 */
package app.lock.ui2

import androidx.compose.runtime.Composable
import app.redux.flow.observeState
import app.balance.ui.ConfirmDialog
import app.ui.common.ModalDialog
import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import com.jalvelio.ephone.modules.sms.application.sms.SmsStore
import ui.localizeComposable

object SmsThreadDeleteConfirmation {
    @Composable
    fun DeleteConfirmationDialog(
        store: SmsStore
    ) {
        val state = store.observeState()
        // valueOrNull gives null when no delete is pending, and in that case nothing at all is
        // composed.
        val deleteState = state.value.threadsState
            .deleteSelectedState.valueOrNull()

        if (deleteState != null) {
            ModalDialog(
                onDismiss = {
                    store.dispatch(SmsEvents.ThreadEvents.DeleteEvents.Cancelled)
                }
            ) {
                // The count in the message comes from the selected threads at composition, so "3"
                // is shown when three threads are selected.
                ConfirmDialog(
                    title = localizeComposable("app.are_you_sure", null),
                    content = localizeComposable(
                        "app.sms.delete_conversations",
                        mapOf("count" to state.value.threadsState.selectedThreads.size.toString())
                    ),
                    isLoading = deleteState.isDeleting,
                    onCancelled = {
                        store.dispatch(SmsEvents.ThreadEvents.DeleteEvents.Cancelled)
                    },
                    onConfirmed = {
                        store.dispatch(SmsEvents.ThreadEvents.DeleteEvents.Confirmed)
                    }
                )
            }
        }
    }
}
