package app.sms.chat

import androidx.compose.runtime.Composable
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import app.ui.common.ModalDialog
import redux.observeState
import app.sms.flow2.SmsMessageStore
import widgets.CollectionUtils

object SmsStoreContent {
    @Composable
    fun Content(store: SmsMessageStore) {
        // Observed so the dialog appears and disappears as the deleting state changes.
        val state = store.observeState()

        // Shows the delete confirmation while a deletion is pending
        state.value.deleting.orNull()?.let { deleteState ->
            ModalDialog({ store.dispatch(SmsMessageEvents.DeleteEvents.Cancelled) }) {
                // The count shows the selected messages; the buttons are enabled until the
                // confirmed delete is under way (isDeleting).
                CollectionUtils.ActionBar(
                    actionCount = state.value.selectedMessagePlatformIds.size,
                    onCancel = { store.dispatch(SmsMessageEvents.DeleteEvents.Cancelled) },
                    onConfirm = { store.dispatch(SmsMessageEvents.DeleteEvents.Confirmed) },
                    enabled = !deleteState.isDeleting,
                )
            }
        }
    }
}
