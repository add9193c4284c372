/*
 * Connects a ModalSelectionViewModel and a SelectionActions controller to the shared selection
 * bar. The model supplies the selected count and the select-all check state. Every user action,
 * back included, is forwarded to the controller.
 */
package app.calllog

import androidx.compose.runtime.Composable
import app.prinevik.BackHandler
import androidx.compose.material.IconButton
import app.contact.ui2.DeleteLabelHolder
import app.prinevik.showSelectionBar
import app.ui.common.ModalSelectionViewModel
import app.ui.common.SelectionActions

@Composable
fun SelectionBar(
    model: ModalSelectionViewModel,
    controller: SelectionActions
) {
    // Back cancels selection only while selection mode is on.
    BackHandler(
        isEnabled = model.isInSelectionMode,
        onBackPressed = {
            controller.onCancelSelection()
        }
    )

    // The extra delete button goes through DeleteSelectedAction, which calls onDeleteSelected on
    // the same controller.
    showSelectionBar(
        selectedCount = model.selectedCount,
        checked = model.areAllSelected,
        onCancelSelection = {
            controller.onCancelSelection()
        },
        onToggleSelectAll = {
            controller.onToggleSelectAll()
        },
        extraContent = {
            IconButton(
                onClick = DeleteSelectedAction(
                    controller = controller
                ),
                content = DeleteLabelHolder.deleteLabel
            )
        }
    )
}
