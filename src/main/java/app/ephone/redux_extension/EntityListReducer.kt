/*
 * Reduces list events for any entity type: both requests set isLoading, while Loaded and
 * LoadFailed clear it and store the entities or the failure.
 */
package app.ephone.redux_extension

import app.redux.flow.Entity
import app.redux.flow.EntityListState
import redux.Event
import redux.Reducer
import redux.State

object EntityListReducer: Reducer<State, Event> {

    override fun reduce(state: State, event: Event): State {
        state as EntityListState<Entity>
        event as EntityListEvents<*, *>
        // Loaded does not reset loadFailure, so an earlier failure stays in state beside the new
        // entities.
        return when (event) {
            is EntityListEvents.LoadRequested<*, *> -> state.copy(isLoading = true)

            is EntityListEvents.Loaded<*, *> -> state.copy(isLoading = false, entities = event.entities)

            is EntityListEvents.LoadFailed<*, *> -> state.copy(isLoading = false, loadFailure = event.failure)

            is EntityListEvents.SubscribeRequested<*, *> -> state.copy(isLoading = true)
        }
    }
}
