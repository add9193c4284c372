/*
 * Computes the next DefaultCallState for each store event by copying the current state and
 * changing only the flags that event concerns. A request raises an in-progress flag that its
 * result lowers, results and DefaultDialerChanged write isDefaultDialer, and the rationale events
 * set or clear showRationale.
 */
package app.ephone.features.default_call.core.state

import app.evvizo.DefaultCallState
import redux.Reducer

object DefaultCallReducer : Reducer<DefaultCallState, DefaultCallStoreEvent> {
    override fun reduce(
        state: DefaultCallState,
        event: DefaultCallStoreEvent,
    ): DefaultCallState {
        // This when returns a value and has no else branch, so each new event type needs its own
        // branch here.
        return when (event) {
            DefaultCallStoreEvent.CheckIsDefaultDialerRequested -> state.copy(
                isCheckingIfDefaultDialer = true,
            )
            is DefaultCallStoreEvent.CheckIsDefaultDialerResult -> state.copy(
                isDefaultDialer = event.isDefaultDialer,
                isCheckingIfDefaultDialer = false,
            )
            DefaultCallStoreEvent.SetAsDefaultDialerRequested -> state.copy(
                isRequestingSetAsDefaultDialer = true,
            )
            // Success writes isDefaultDialer as true directly, with no new check; failure likewise
            // forces it to false.
            DefaultCallStoreEvent.SetAsDefaultDialerSucceeded -> state.copy(
                isDefaultDialer = true,
                isRequestingSetAsDefaultDialer = false,
            )
            is DefaultCallStoreEvent.SetAsDefaultDialerFailed -> state.copy(
                isDefaultDialer = false,
                isRequestingSetAsDefaultDialer = false,
            )
            is DefaultCallStoreEvent.DefaultDialerChanged -> state.copy(
                isDefaultDialer = event.isDefaultDialer,
            )
            DefaultCallStoreEvent.ShowDefaultCallRationale -> state.copy(
                showRationale = true,
            )
            DefaultCallStoreEvent.HideDefaultCallRationale -> state.copy(
                showRationale = false,
            )
        }
    }
}
