/*
 * Immutable redux state for drag and drop: the current drag, the measured drop zones, their
 * definitions, and flags for the arrangement dialog and demo mode, with activeDropZone deriving
 * the hovered zone.
 */
package dragdrop

import dragdrop.contacts.DropZoneDefinition
import optional.Empty
import optional.Optional
import redux.State

data class DragAndDropState(
    val draggingState: Optional<DraggingState> = Empty,
    val dropZones: List<DropzoneState> = emptyList(),
    val dropZoneDefinitions: List<DropZoneDefinition> = emptyList(),
    val arrangementDialogShown: Boolean = false,
    val demoModeDraggingState: Optional<DraggingState> = Empty,
) : State {
    // First drop zone whose shape intersects the dragged shape, if any.
    fun activeDropZone(): DropzoneState? = draggingState.getOrNull()?.shape?.let { draggableShape -> dropZones.firstOrNull { it.shape.intersects(draggableShape) } }
}
