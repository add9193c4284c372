package app.ephone.features.drag_and_drop.state

import dragdrop.DragAndDropState
import optional.Empty
import optional.Loaded
import redux.Event
import redux.Reducer
import redux.State

/**
 * Applies drag-and-drop events to DragAndDropState without side effects; storage and follow-up
 * events are left to the effects middleware, which sees the result. The when has no else branch,
 * so a new event type must be given a case here. Several events such as the toggle and the
 * requests return the state unchanged because only the effects act on them.
 */
object DragAndDropReducer : Reducer<State, Event> {
    override fun reduce(state: State, event: Event): State  = (state as DragAndDropState).run {
        when (val event = event as DragAndDropEvents) {
            is DragAndDropEvents.DragStarted -> {
                // A new drag drops any zones left from an earlier drag and ends any demo.
                state.copy(
                    draggingState = Loaded(
                        event.initialState
                    ),
                    dropZones = emptyList(),
                    demoModeDraggingState = Empty.IdleState

                )
            }
            is DragAndDropEvents.DragEnded, is DragAndDropEvents.Dropped-> {

                // Kept unchanged so the effects can still read the active zone and dragging state
                // when they build Dropped.
                state
            }
            is DragAndDropEvents.DragClosed -> {
            // demoModeDraggingState is not reset here; only DragStarted, Dragged and
            // DemoModeClosed clear it.
            state.copy(
                draggingState = Empty.IdleState,
                dropZones = emptyList()
            )
            }
            is DragAndDropEvents.Dragged -> {

                // A real drag movement also ends the demo.
                state.copy(
                    draggingState = state.draggingState.map {
                        it.copy(shape = event.shape)
                    },
                    demoModeDraggingState = Empty.IdleState


                )
            }
            is DragAndDropEvents.DropzoneUpdated -> {
                // Only the first zone with a matching id counts. For example, zones [a, b] with an
                // update for b' give [a, b'], while an update for c gives [a, b, c].
                val currentEntryIndex = state.dropZones.indexOfFirst { it.id == event.dropzoneState.id }
                val nextState = when (currentEntryIndex >= 0) {
                    true -> state.dropZones.mapIndexed { index, dropzoneState ->
                        when(currentEntryIndex == index) {
                            true -> event.dropzoneState
                            false -> dropzoneState
                        }
                    }
                    false -> state.dropZones + event.dropzoneState
                }
                state.copy(
                    dropZones = nextState
                )

            }
            is DragAndDropEvents.DropZoneDefinitionsLoaded -> {
                state.copy(dropZoneDefinitions = event.items)
            }
            DragAndDropEvents.DropZoneDefinitionsRequested -> state
            DragAndDropEvents.ArrangementDialogDismissed -> state.copy(
                arrangementDialogShown = false,
            )
            DragAndDropEvents.ArrangementDialogShown -> state.copy(arrangementDialogShown = true)
            // Left unchanged; the effects read arrangementDialogShown and dispatch
            // ArrangementDialogShown or ArrangementDialogDismissed.
            DragAndDropEvents.ArrangementDialogToggle -> state

            is DragAndDropEvents.PreferredArrangementChanged -> state
            is DragAndDropEvents.DemoMode.DemoItemPositionSet -> state.copy(
                demoModeDraggingState = state.demoModeDraggingState.map {
                    // Moves only the demo item's shape, in the same way as Dragged does for the
                    // real drag.
                    it.copy(shape = event.shape)
                },

            )
            is DragAndDropEvents.DemoMode.DemoModeClosed -> state.copy(demoModeDraggingState = Empty.IdleState)
            is DragAndDropEvents.DemoMode.DemoModeRequested -> state
            is DragAndDropEvents.DemoMode.DemoModeStarted -> state.copy(
                demoModeDraggingState = Loaded(event.demoItemDraggingState)
            )
        }
    }
}
