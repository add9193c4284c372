/*
 * Folds history events into AirtimeHistoryState through copies. A request stores the account id
 * and raises the loading flag. Either outcome clears it, and a failure keeps any earlier history.
 */
package app.ephone.features.services.airtime.presentation.state.solsaTiaStore

import airtime.history.store.AirtimeHistoryState
import redux.Event
import redux.Reducer
import redux.State

object AirtimeHistoryReducer: Reducer<State, Event>
{
    override fun reduce(
        state: State,
        event: Event
    ): State
    {
        // These casts throw ClassCastException if another state or event type is passed in.
        val state = state as AirtimeHistoryState
        val event = event as AirtimeHistoryEvent

        // The when has no else branch, so adding an AirtimeHistoryEvent subtype requires a branch
        // here before the code compiles.
        return when(event)
        {
            is AirtimeHistoryEvent.LoadRequested -> state.copy(
                accountId = event.accountId,
                isLoading = true,
                hasLoadFailed = false,
            )

            is AirtimeHistoryEvent.Loaded -> state.copy(
                isLoading = false,
                hasLoadFailed = false,
                history = event.history
            )

            is AirtimeHistoryEvent.LoadFailed -> state.copy(
                isLoading = false,
                hasLoadFailed = true
            )
        }
    }
}
