package app.ephone.features.default_call.core.state

import app.evvizo.DefaultEvviZoState
import redux.Reducer

object DefaultEvviZoReducer : Reducer<DefaultEvviZoState, DefaultEvviZoStoreEvent> {
    override fun reduce(
        state: DefaultEvviZoState,
        event: DefaultEvviZoStoreEvent,
    ): DefaultEvviZoState {
        // Exhaustive over the sealed event class, so a new event fails to compile until a branch
        // is added.
        return when (event) {
            // Stays true until a CheckIsDefaultDialerResult clears it.
            DefaultEvviZoStoreEvent.CheckIsDefaultDialerRequested -> state.copy(
                isCheckingIfDefaultDialer = true,
            )
            is DefaultEvviZoStoreEvent.CheckIsDefaultDialerResult -> state.copy(
                isDefaultDialer = event.isDefaultDialer,
                isCheckingIfDefaultDialer = false,
            )
            DefaultEvviZoStoreEvent.SetAsDefaultDialerRequested -> state.copy(
                isRequestingSetAsDefaultDialer = true,
            )
            // Success and failure both clear isRequestingSetAsDefaultDialer; failure also forces
            // isDefaultDialer to false whatever it was before.
            DefaultEvviZoStoreEvent.SetAsDefaultDialerSucceeded -> state.copy(
                isDefaultDialer = true,
                isRequestingSetAsDefaultDialer = false,
            )
            is DefaultEvviZoStoreEvent.SetAsDefaultDialerFailed -> state.copy(
                isDefaultDialer = false,
                isRequestingSetAsDefaultDialer = false,
            )
            is DefaultEvviZoStoreEvent.DefaultDialerChanged -> state.copy(
                isDefaultDialer = event.isDefaultDialer,
            )
            // showRationale changes only on these two events; every other branch keeps its value.
            DefaultEvviZoStoreEvent.ShowDefaultCallRationale -> state.copy(
                showRationale = true,
            )
            DefaultEvviZoStoreEvent.HideDefaultCallRationale -> state.copy(
                showRationale = false,
            )
        }
    }
}
