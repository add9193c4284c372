/*
 * Shows a delete-confirmation modal for the contact page while the store's dialog state holds a
 * value, and turns the dialog's dismiss and confirm actions into store events.
 */
package app.contact.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import app.ui.common.ModalDialog
import app.ephone.contacts.core.store.list.ContactPageEvents

object ContactSelectionHeaderHost {
    @Composable
    fun StatefulContent(
        store: ContactPageStore
    ) {
        val state by collectStoreState(store)
        // When the dialog state has no value, nothing is composed here; dismissing either the
        // modal or the inner dialog dispatches the same cancel event.
        state.dialog.valueOrNull()?.let { props ->
            ModalDialog.show(
                onDismissRequest = {
                    store.dispatch(ContactPageEvents.DeleteSelectedCancelled)
                },
                customContent = {
                    StyledEntity.DeleteConfirmDialog(
                        source = state.contacts.size,
                        onDismiss = {
                            store.dispatch(ContactPageEvents.DeleteSelectedCancelled)
                        },
                        onConfirm = {
                            store.dispatch(ContactPageEvents.DeleteSelectedConfirmed)
                        },
                        isVisible = props.isVisible,
                    )
                },
            )
        }
    }
}
