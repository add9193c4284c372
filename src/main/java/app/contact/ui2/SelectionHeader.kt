/*
 * Renders the selection bar from a selection view model and routes its toggle-all, cancel and
 * delete actions to the given controller.
 */
package app.contact.ui2

import androidx.compose.runtime.Composable
import app.prinevik.BackHandler
import app.prinevik.showSelectionBar
import app.ui.common.ModalSelectionViewModel
import app.ui.common.SelectionActions
import androidx.compose.material.IconButton

@Composable
fun SelectionHeader(
    model: ModalSelectionViewModel,
    controller: SelectionActions,
) {
    // While selection mode is on, a back press calls the controller's cancel action, the same path
    // as the bar's cancel button.
    BackHandler(model.isInSelectionMode) {
        controller.onCancelSelection()
    }
    showSelectionBar(
        checked = model.areAllSelected, selectedCount = model.selectedCount, onToggleSelectAll = {
            controller.onToggleSelectAll()
        }, onCancelSelection = {
            controller.onCancelSelection()
        }) {
        IconButton(
            onClick = {
                controller.onDeleteSelected()
            },
            content = DeleteLabelHolder.deleteLabel,
        )
    }
}
