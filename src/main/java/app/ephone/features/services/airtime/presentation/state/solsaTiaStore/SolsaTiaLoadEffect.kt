package app.ephone.features.services.airtime.presentation.state.solsaTiaStore

import airtime.history.store.SolsaTiaState
import result.Result
import airtime.services.AirtimeSearch
import redux.Event
import redux.Middleware
import redux.State

class SolsaTiaLoadEffect(
    private val loadSolsaTiaPort: AirtimeSearch,
): Middleware<State, Event>
{
    override suspend fun onEvent(
        dispatch: (Event) -> Unit,
        event: Event,
        state: State,
        nextState: State
    )
    {
        // A different event type makes this cast throw, and so does a state that is not an
        // SolsaTiaState.
        val event = event as SolsaTiaEvent
        // The account id is read from the state after the reducer has applied the event
        handleEvent(
            dispatch,
            event,
            nextState as SolsaTiaState
        )
    }

    private suspend fun handleEvent(
        dispatch: (Event) -> Unit,
        event: SolsaTiaEvent,
        state: SolsaTiaState
    )
    {
        // Only LoadRequested starts a search. Loaded and LoadFailed are dispatched by this effect
        // itself, so ignoring them keeps a result from starting another load.
        when(event)
        {
            is SolsaTiaEvent.LoadRequested ->
                when(val result = loadSolsaTiaPort.searchUsers(state.accountId))
                {
                    is Result.Success -> dispatch(SolsaTiaEvent.Loaded(result.value))
                    is Result.Failure -> dispatch(SolsaTiaEvent.LoadFailed(result.error))
                }

            else -> Unit
        }
    }
}
