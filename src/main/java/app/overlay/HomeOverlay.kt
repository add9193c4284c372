package app.overlay

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import app.ephone.action.core.state.ActionStore
import app.ephone.tutorial.DropZoneList
import app.redux.flow.observeState
import dragdrop.DragAndDropStore

/**
 * Drawn over the home page's content: while an item is dragged, the drop zones (the actions it can
 * be dropped on) stand over the page.
 */
class HomeOverlay(
    private val dragAndDropStore: DragAndDropStore,
    private val actionStore: ActionStore,
) {
    @Composable
    fun Content() {
        val state by dragAndDropStore.observeState()
        if (state.draggingState.isPresent()) {
            DropZoneList(state.dropZoneDefinitions, actionStore)
        }
    }
}
