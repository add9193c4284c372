package app.calllog

import androidx.compose.runtime.Composable
import app.prinevik.BackHandler
import app.prinevik.SelectionToolbar
import app.prinevik.showSelectionBar
import app.ui.common.ModalSelectionViewModel
import app.ui.common.SelectionActions

/**
 * The back handler is active only in selection mode. Cancel, select-all and delete all go through
 * the controller.
 */
@Composable
fun SelectionBar(
    model: ModalSelectionViewModel,
    controller: SelectionActions
) {
    BackHandler(
        isEnabled = model.isInSelectionMode,
        onBack = {
            controller.onCancelSelection()
        }
    )

    showSelectionBar(
        selectedCount = model.selectedCount,
        allSelected = model.allSelected,
        onCancelSelection = {
            controller.onCancelSelection()
        },
        onToggleSelectAll = {
            controller.onToggleSelectAll()
        },
        content = {
            SelectionToolbar(
                onDeleteSelected = DeleteSelectedAction(
                    controller = controller
                )
            )
        }
    )
}
