/*
 * Runs the airtime history search as a store side effect. On a load request it queries the search
 * port and dispatches the entries or the error back into the store. Both casts throw
 * ClassCastException if another event or state type reaches this middleware.
 */
package app.ephone.features.services.airtime.presentation.state.solsaTiaStore

import airtime.history.store.AirtimeHistoryState
import result.Result
import airtime.services.AirtimeSearch
import redux.Event
import redux.Middleware
import redux.State

class AirtimeHistoryLoadEffect(
    private val loadAirtimeHistoryPort: AirtimeSearch,
): Middleware<State, Event>
{
    override suspend fun onEvent(
        dispatch: (Event) -> Unit,
        event: Event,
        state: State,
        nextState: State
    )
    {
        val event = event as AirtimeHistoryEvent
        // The account id is read from the state after the reducer has applied the event
        handleEvent(
            dispatch,
            event,
            nextState as AirtimeHistoryState
        )
    }

    private suspend fun handleEvent(
        dispatch: (Event) -> Unit,
        event: AirtimeHistoryEvent,
        state: AirtimeHistoryState
    )
    {
        // Loaded and LoadFailed fall through to else, so the events dispatched here never start
        // another search.
        when(event)
        {
            is AirtimeHistoryEvent.LoadRequested ->
                when(val result = loadAirtimeHistoryPort.searchUsers(state.accountId))
                {
                    is Result.Success -> dispatch(AirtimeHistoryEvent.Loaded(result.value))
                    is Result.Failure -> dispatch(AirtimeHistoryEvent.LoadFailed(result.error))
                }

            else -> Unit
        }
    }
}
