/*
 * Carries out the side effects of drag-and-drop events after the reducer has run: it loads and
 * saves the preferred drop-zone order, turns a finished drag into a drop, flips the arrangement
 * dialog and decides whether the demo starts. Each handled event either writes to storage or
 * dispatches follow-up events back into the same store, which the reducer then applies. Demo mode
 * is gated on a text lookup and on a stored "dnd_demo_dismissed" flag that the first real drag
 * sets. The order of dispatches matters in several branches, as noted below.
 */
package app.ephone.features.drag_and_drop.state

import account.editable.repository.AccountFieldsRepository
import analytics2.TextResolver
import android.content.Context
import app.settings.storage.AppDataStores
import dragdrop.DragAndDropState
import dragdrop.DropZoneActions
import dragdrop.contacts.DropZoneDefinition
import optional.Empty
import optional.Loaded
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import redux.Event
import redux.EventDispatchFunction
import redux.Middleware
import redux.State

class DragAndDropEffects(val dragAndDropSetting: AccountFieldsRepository, val abTestService: TextResolver, val context: Context) : Middleware<State, Event>, KoinComponent {
    override suspend fun onEvent(dispatch: EventDispatchFunction, event: Event, state: State, nextState: State) {
        // Passes nextState, so every branch sees the state after the reducer has handled this
        // event; both casts require that only drag-and-drop events and state reach this
        // middleware.
        processEvent(dispatch, event as DragAndDropEvents, nextState as DragAndDropState)
    }
    suspend fun processEvent(dispatch: EventDispatchFunction, event: DragAndDropEvents, state: DragAndDropState) {
        when (event) {
            DragAndDropEvents.DropZoneDefinitionsRequested -> {
                // Stored order of zone ids, or every known zone when nothing is stored
                val definitions: List<DropZoneDefinition> = when (val fields = dragAndDropSetting.loadEditableFields()) {
                    is Empty -> DropZoneActions.definitions
                    is Loaded -> fields.value.mapNotNull { id ->
                        DropZoneActions.definitions.find { it.id == id }
                    }
                }

                // An Empty load gives every known definition, while a Loaded set gives only the
                // ids that match a known definition, in the set's order; unknown ids are dropped,
                // so a Loaded empty set gives an empty list.
                dispatch(DragAndDropEvents.DropZoneDefinitionsLoaded(definitions))
            }

            DragAndDropEvents.DragEnded -> {
                // Dropped is sent only when there is both an active drop zone and a dragging
                // state; the reducer leaves the state unchanged for DragEnded, so both are still
                // there.
                state.activeDropZone()?.let { dropzoneState ->
                    state.draggingState.orNull()?.let { draggingState ->
                        dispatch(DragAndDropEvents.Dropped(dropzoneState, draggingState.dragData))
                    }
                }
                // Must follow the Dropped dispatch, because the reducer clears draggingState and
                // dropZones on DragClosed.
                dispatch(DragAndDropEvents.DragClosed)
                return
            }
            DragAndDropEvents.ArrangementDialogToggle -> {
                dispatch(
                    when(state.arrangementDialogShown) {
                        true -> DragAndDropEvents.ArrangementDialogDismissed
                        false -> DragAndDropEvents.ArrangementDialogShown
                    }
                )
            }
            is DragAndDropEvents.PreferredArrangementChanged -> {
                // Saved before the reload is requested, so the DropZoneDefinitionsRequested branch
                // reads the new order.
                dragAndDropSetting.saveEditableFields(event.order)
                dispatch(DragAndDropEvents.DropZoneDefinitionsRequested)
                dispatch(DragAndDropEvents.ArrangementDialogDismissed)
            }
            is DragAndDropEvents.DemoMode -> when(event) {
                is DragAndDropEvents.DemoMode.DemoModeRequested -> {
                    // The demo may start only when the resolver returns exactly the string passed
                    // as its second argument.
                    val togglePassed =  abTestService.translate("DragAndDropPreview", "BALLOONS") == "BALLOONS"
                    val wasVisible = app.settings.storage.AppDataStores.settingsPrefs
                        .readAny("dnd_demo_dismissed") == true

                    // Both conditions must hold; once any real drag has started, the flag below is
                    // set and the demo is never started again.
                    if (togglePassed && !wasVisible) {
                        dispatch(
                            DragAndDropEvents.DemoMode.DemoModeStarted(
                                demoItemDraggingState = event.demoItemDraggingState
                            )
                        )
                    }
                }
                is DragAndDropEvents.DemoMode.DemoModeStarted -> {
                }
                is DragAndDropEvents.DemoMode.DemoItemPositionSet -> {
                }
                DragAndDropEvents.DemoMode.DemoModeClosed -> {
                }
            }
            is DragAndDropEvents.DragStarted -> {
                // Stores the flag that DemoModeRequested checks, which keeps later demos from
                // starting.
                AppDataStores.settingsPrefs
                    .writeValue("dnd_demo_dismissed", true)
            }
            else -> {

            }

        }

    }

    /**
     * Resolves Koin from the global context, so Koin must be started before any injected lookup.
     */
    override fun getKoin(): Koin {
        return GlobalContext.get()
    }
}
