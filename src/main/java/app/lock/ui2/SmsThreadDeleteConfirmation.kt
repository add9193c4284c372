package app.lock.ui2

import androidx.compose.runtime.Composable
import app.redux.flow.observeState
import app.state.UiHelpers
import app.ui.common.ModalDialog
import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import com.jalvelio.ephone.modules.sms.application.sms.SmsStore

object SmsThreadDeleteConfirmation {
    @Composable
    fun DeleteConfirmationDialog(
        store: SmsStore
    ) {
        val state = store.observeState()
        val deleteState = state.value.threadsState
            .deleteSelectedState.deleteStateOrNull()

        // The dialog exists only while a delete state is present. Dismissing it and pressing
        // cancel both dispatch the same Cancelled event.
        if (deleteState != null) {
            ModalDialog.show(
                onDismissRequest = {
                    store.dispatch(SmsEvents.ThreadEvents.DeleteEvents.Cancelled)
                }
            ) {
                // The count comes from the still-open selection, because onDelete in the selection
                // menu does not cancel selection mode.
                UiHelpers.showDeleteConfirmation(
                    count = state.value.threadsState.selectedThreads().size,
                    onCancel = {
                        store.dispatch(SmsEvents.ThreadEvents.DeleteEvents.Cancelled)
                    },
                    onConfirm = {
                        store.dispatch(SmsEvents.ThreadEvents.DeleteEvents.Confirmed)
                    },
                    isDeleting = deleteState.isDeleting
                )
            }
        }
    }
}
