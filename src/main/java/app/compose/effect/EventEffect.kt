/*
 * Middleware that hands each event, with the state after it, to a suspend effect, ignoring the
 * dispatch function and prior state.
 */
package app.compose.effect

import redux.Event
import redux.Middleware
import redux.State

class EventEffect(
    private val effect: suspend (Event, State) -> Unit,
) : Middleware<State, Event> {

    override suspend fun onEvent(action: (Event) -> Unit, event: Event, state: State, newState: State) {
        effect.invoke(event, newState)
    }
}
