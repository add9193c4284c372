/*
 * Defines every event the drag-and-drop store handles. The reducer matches each one exhaustively,
 * and the effects middleware reacts to some of them by dispatching others.
 */
package app.ephone.features.drag_and_drop.state

import dragdrop.DraggingState
import dragdrop.DropzoneState
import dragdrop.contacts.DragData
import dragdrop.contacts.DropZoneDefinition
import geometry.Shape
import redux.Event

sealed class DragAndDropEvents : Event {
    data class DragStarted (val initialState: DraggingState) : DragAndDropEvents()
    data class Dragged (val shape: Shape) : DragAndDropEvents()
    /**
     * The reducer replaces the zone with the same id or, if none matches, appends it.
     */
    data class DropzoneUpdated(val dropzoneState: DropzoneState) : DragAndDropEvents()
    data class Dropped (val dropZone: DropzoneState, val dragData: DragData) : DragAndDropEvents()
    /**
     * The effects answer this with Dropped when a zone is active, and then with DragClosed.
     */
    object DragEnded : DragAndDropEvents()
    object DragClosed : DragAndDropEvents()

    object DropZoneDefinitionsRequested : DragAndDropEvents()
    data class DropZoneDefinitionsLoaded(val items: List<DropZoneDefinition>) : DragAndDropEvents()

    object ArrangementDialogToggle :DragAndDropEvents()
    object ArrangementDialogShown : DragAndDropEvents()
    object ArrangementDialogDismissed : DragAndDropEvents()

    /**
     * The iteration order of this set becomes the stored order of the drop zones.
     */
    data class PreferredArrangementChanged(val order: Set<String>) : DragAndDropEvents()

    /**
     * Nested so the effects can handle all demo events in one inner when; these subclasses are not
     * data classes, so equality between them is by identity.
     */
    sealed class DemoMode : DragAndDropEvents() {
        class DemoModeRequested(val demoItemDraggingState: DraggingState) : DemoMode()
        class DemoModeStarted(val demoItemDraggingState: DraggingState) : DemoMode()
        object DemoModeClosed : DemoMode()
        class DemoItemPositionSet(val shape: Shape) : DemoMode()
    }
}
