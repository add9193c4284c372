/*
 * A click handler that forwards to the controller's delete-selected action.
 */
package app.calllog

import app.ui.common.SelectionActions

class DeleteSelectedAction(
    private val controller: SelectionActions
) : Function0<Unit> {
    override fun invoke() {
        controller.onDeleteSelected()
    }
}
