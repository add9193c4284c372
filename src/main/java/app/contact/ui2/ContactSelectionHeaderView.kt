/*
 * Drives the contact page's selection header from two stores: the page store supplies the selected
 * ids and delete-dialog state, and the entity store supplies the full contact list. Actions from
 * the header, the back gesture and the confirm dialog go back to the page store as events, and the
 * page store's delete success or failure events surface as toasts. Both the header's all-selected
 * flag and the select-all toggle compare counts from the two states.
 */
package app.contact.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import app.prinevik.BackHandler
import app.ui.common.ModalDialog
import app.prinevik.showConfirmDialog
import app.ephone.contacts.core.store.ContactEntityStore
import app.ephone.contacts.core.store.list.ContactPageEvents
import app.compose.effect.observeEvents
import app.ui.common.showToast
import contactpage.ContactPageStore
import redux.observeState
import app.ui.common.ModalSelectionViewModel
import app.ui.common.SelectionActions
import app.ui.localize
import org.koin.androidx.compose.get

object ContactSelectionHeaderView {
    @Composable
    fun Stateful(
        store: ContactPageStore = get(),
        deleteStore: ContactEntityStore = get(),
    ) {
        // Both states are read through delegated properties, so this composable recomposes
        // whenever either store changes.
        val state by store.observeState()
        val deleteState by deleteStore.observeState()

        store.observeEvents { evt, _ ->
            when (evt) {
                is ContactPageEvents.DeleteSelectedSucceeded -> {
                    showToast("Contacts Deleted!")
                }
                is ContactPageEvents.DeleteSelectedFailed -> {
                    showToast("Delete Failed")
                }
                else -> {}
            }
        }
        // The back handler is enabled only while at least one contact is selected, so a back press
        // clears the selection only in selection mode.
        BackHandler(
            state.selected.isNotEmpty()
        ) {
            store.dispatch(ContactPageEvents.SelectionCancelled)
        }
        state.deleteSelectedState.valueOrNull()?.let { props ->
            ModalDialog(
                onDismiss = {
                    store.dispatch(ContactPageEvents.DeleteSelectedCancelled)
                },
                content = {
                    showConfirmDialog(
                        title = localize("app.are_you_sure"),
                        content = localize("app.contact.removing_contact"),
                        isLoading = props.isDeleting,
                        onCancelled = {
                            store.dispatch(ContactPageEvents.SelectionCancelled)
                        },
                        onConfirmed = {
                            store.dispatch(ContactPageEvents.DeleteSelectedConfirmed)
                        },
                    )
                },
            )
        }
        // All-selected is decided by count alone: with 5 contacts and 5 selected ids it is true,
        // and with no contacts and nothing selected it is also true.
        SelectionHeader(
            model = ModalSelectionViewModel(
                selectedCount = state.selected.size,
                isInSelectionMode = state.selected.isNotEmpty(),
                areAllSelected = deleteState.contacts.size == state.selected.size,
            ),
            controller = object : SelectionActions {
                override fun onCancelSelection() {
                    store.dispatch(
                        ContactPageEvents.SelectionCancelled
                    )
                }

                override fun onToggleSelectAll() {
                    // Mirrors the count check above: if every contact counts as selected, the
                    // toggle deselects all; otherwise it selects every contact id, so 3 of 5
                    // selected becomes all 5.
                    val evt = if (deleteState.contacts.size == state.selected.size) {
                        ContactPageEvents.AllContactsDeselected
                    } else {
                        ContactPageEvents.ManySelected(
                            deleteState.contacts.map { contact ->
                                contact.id
                            }.toSet(),
                        )
                    }
                    store.dispatch(
                        evt
                    )
                }

                override fun onDeleteSelected() {
                    store.dispatch(
                        ContactPageEvents.DeleteSelectedInitiated
                    )
                }
            },
        )
    }
}
