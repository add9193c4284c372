/*
 * Reduces navigation events to state. A destination change replaces the state with one whose
 * current command is that destination, and every other event returns the state unchanged.
 */
package app.ephone.navigation.state

import fi.NavigationState
import redux.Reducer

object NavigationReducer : Reducer<NavigationState, NavigationEvents> {
    override fun reduce(state: NavigationState, event: NavigationEvents): NavigationState {
        // The when is exhaustive over the sealed interface, so a new event type fails compilation
        // until it gets a branch here.
        val newState = when(event) {
            is NavigationEvents.DestinationChanged -> {
                NavigationState(currentCommand = event.destination)
            }

            is NavigationEvents.PopRequested,
            is NavigationEvents.PushRequested,
            is NavigationEvents.Finished<*>,
            is NavigationEvents.RemoveRoute -> {
                state
            }
        }

        return newState
    }
}
