package app.ephone.ui

import app.ephone.features.drag_and_drop.state.DragAndDropEvents
import dragdrop.DragAndDropStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Opens (or closes) the drop-zone arrangement dialog; the store's effects decide which. */
class DragAndDropItemClickAction(
    private val scope: CoroutineScope,
    private val store: DragAndDropStore
) : () -> Unit {
    override fun invoke() {
        scope.launch { store.dispatch(DragAndDropEvents.ArrangementDialogToggle) }
    }
}
