/*
 * Builds the call-log page's selection header from two stores: page state, which holds selection
 * mode, selected ids and delete-dialog state, and the list of call-log entities. Delete outcomes
 * arrive as store events and are shown as toasts. Back presses, dialog buttons and selection-bar
 * actions do not change state directly; each dispatches an event to the page store. The confirm
 * dialog is shown only while deleteSelectedState holds a value.
 */
package app.calllog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.prinevik.BackHandler
import app.prinevik.showConfirmDialog
import app.compose.effect.observeEvents
import app.ephone.features.calllogs.core.store.CallLogPageEvents
import app.ui.common.ModalDialog
import app.ui.common.ModalSelectionViewModel
import app.ui.common.SelectionActions
import app.ui.common.showToast
import eltador.CallLogEntityStore
import eltador.CallLogPageStore
import org.koin.androidx.compose.get

object CallLogSelectionHeader {
    @Composable
    fun RenderSelectionHeader(
        store: CallLogPageStore = get(),
        entityStore: CallLogEntityStore = get()
    ) {
        // Both states are collected, so this composable recomposes whenever either store changes.
        val callLogs = store.getStateFlow().collectAsState()
        val entityState = entityStore.getStateFlow().collectAsState()

        // Only the failed and succeeded delete events produce feedback here, and all other events
        // are ignored.
        store.observeEvents { event, _ ->
            when (event) {
                is CallLogPageEvents.DeleteEvents.Failed -> {
                    showToast("Delete Failed")
                }
                is CallLogPageEvents.DeleteEvents.Succeeded -> {
                    showToast("Call Logs Deleted!")
                }
                else -> {}
            }
        }

        // While selection mode is on, back leaves selection mode instead of leaving the screen.
        BackHandler(
            isEnabled = callLogs.value.isInSelectionMode,
            onBackPressed = {
                store.dispatch(CallLogPageEvents.SelectionEvents.CancelledSelectionMode)
            }
            )

        // The dialog's loading flag follows isDeleting, and its text uses the selected-id count,
        // so 3 selected ids give "remove 3 Call Logs".
        callLogs.value.deleteSelectedState.valueOrNull()?.let {
            ModalDialog(
                onDismiss = {
                    store.dispatch(CallLogPageEvents.DeleteEvents.Cancelled)
                }
            ) {
                showConfirmDialog(
                    title = "Are you sure?",
                    content = "This will remove ${callLogs.value.selectedCallLogIds.size} Call Logs permanently.",
                    isLoading = it.isDeleting,
                    onCancelled = DismissDeleteDialogAction(store),
                    onConfirmed = ConfirmDeleteAction(store)
                )
            }
        }

        val selectedCount = callLogs.value.selectedCallLogIds.size

        // Selection counts as complete when the two sizes match, so an empty list with nothing
        // selected also reads as all selected.
        val allSelected = entityState.value.entities.size == callLogs.value.selectedCallLogIds.size

        val inSelectionMode = callLogs.value.isInSelectionMode

        // The controller is rebuilt on every recomposition, and each action reads the current
        // state values at the moment it is invoked.
        val selectionController = object  : SelectionActions {
            override fun onDeleteSelected() {
                store.dispatch(
                    CallLogPageEvents.DeleteEvents.Initiated
                )
            }

            // The sizes are compared again at click time. If every entity is selected, it
            // deselects all; otherwise it selects every id in the entity store.
            override fun onToggleSelectAll() {
                store.dispatch(
                    if (entityState.value.entities.size == callLogs.value.selectedCallLogIds.size) {
                        CallLogPageEvents.SelectionEvents.DeselectedALl
                    } else {
                        CallLogPageEvents.SelectionEvents.SelectedMany(entityState.value.ids.toSet())
                    }
                )
            }

            override fun onCancelSelection() {
                store.dispatch(
                    CallLogPageEvents.SelectionEvents.CancelledSelectionMode
                )
            }
        }

        SelectionBar(
            model = ModalSelectionViewModel(selectedCount = selectedCount, isInSelectionMode = inSelectionMode, areAllSelected = allSelected),
            controller = selectionController
        )
    }
}
