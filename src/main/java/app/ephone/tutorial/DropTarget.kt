package app.ephone.tutorial

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import app.ephone.features.drag_and_drop.state.DragAndDropEvents
import app.redux.flow.observeState
import dragdrop.DragAndDropStore
import dragdrop.DropzoneState
import dragdrop.contacts.DragData
import dragdrop.contacts.DropTargetKind
import geometry.Circle
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import org.koin.androidx.compose.get

/**
 * A place a dragged item can be dropped on. While a drag goes on it tells the store where it lies
 * (a drag start clears the zones, so it reports again each time); it is selected while the dragged
 * item lies over it, and onDrop gets the item's data when the item is let go there.
 */
@Composable
fun DropTarget(
    kind: DropTargetKind,
    id: String,
    onDrop: (DragData) -> Unit,
    content: @Composable (isSelected: Boolean) -> Unit
) {
    val store: DragAndDropStore = get()
    val state by store.observeState()
    val dragging = state.draggingState.isPresent()
    val bounds = remember { mutableStateOf<Rect?>(null) }

    LaunchedEffect(dragging, bounds.value) {
        val rect = bounds.value
        if (dragging && rect != null) {
            val shape = when (kind) {
                DropTargetKind.Zone -> Circle(rect.center.x, rect.center.y, rect.minDimension / 2)
            }
            store.dispatch(DragAndDropEvents.DropzoneUpdated(DropzoneState(id, id, shape)))
        }
    }
    LaunchedEffect(id) {
        store.getEventFlow()
            .filterIsInstance<DragAndDropEvents.Dropped>()
            .filter { it.dropZone.id == id }
            .collect { onDrop(it.dragData) }
    }

    Box(Modifier.onGloballyPositioned { bounds.value = it.boundsInWindow() }) {
        content(state.activeDropZone()?.id == id)
    }
}
