/*
 * Only Initialize changes AccountDetailState. The edit, logout and delete events pass through
 * unchanged for the effect handler.
 */
package app.ephone.feature.account.state.accountDetail

import redux.Event
import redux.Reducer
import redux.State

object AccountDetailReducer : Reducer<State, Event> {
    override fun reduce(
        state: State,
        event: Event,
    ): State {
        val currentState = state as AccountDetailState
        val actionEvent = event as AccountDetailEvents
        // A repeated Initialize replaces the stored id with the new one.
        return when (actionEvent) {
            is AccountDetailEvents.Initialize -> currentState.copy(
                initialized = true,
                currentAccountId = actionEvent.accountId,
            )
            else -> currentState
        }
    }
}
