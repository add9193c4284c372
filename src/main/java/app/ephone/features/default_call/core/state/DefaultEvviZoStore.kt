package app.ephone.features.default_call.core.state

import app.evvizo.DefaultEvviZoState
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import redux.Store
import kotlinx.coroutines.flow.onSubscription

object DefaultEvviZoStore : Store<DefaultEvviZoState, DefaultEvviZoStoreEvent>(
    initialState = DefaultEvviZoState(),
    reducer = DefaultEvviZoReducer,
    middleware = null
) {
    /**
     * Dispatches the request, then suspends until the next CheckIsDefaultDialerResult arrives on
     * eventChannel and returns its flag.
     */
    suspend fun checkIsDefaultDialer(): Boolean {
        // Dispatched once this listens (the store's events keep no past values).
        return eventFlow
            .onSubscription { dispatch(DefaultEvviZoStoreEvent.CheckIsDefaultDialerRequested) }
            .filter { it is DefaultEvviZoStoreEvent.CheckIsDefaultDialerResult }
            .first()
            .let { it as DefaultEvviZoStoreEvent.CheckIsDefaultDialerResult }
            .isDefaultDialer
    }

    /**
     * Returns true only for SetAsDefaultDialerSucceeded; a SetAsDefaultDialerFailed yields false
     * and its error is not passed on.
     */
    suspend fun requestSetAsDefaultDialer() : Boolean {
        // Dispatched once this listens (the store's events keep no past values).
        return eventFlow
            .onSubscription { dispatch(DefaultEvviZoStoreEvent.SetAsDefaultDialerRequested) }
            .filter {
                it is DefaultEvviZoStoreEvent.SetAsDefaultDialerSucceeded
                        || it is DefaultEvviZoStoreEvent.SetAsDefaultDialerFailed
            }
            .first()
            .let { it is DefaultEvviZoStoreEvent.SetAsDefaultDialerSucceeded }
    }

    /**
     * block runs only if the check reports default dialer; otherwise the rationale is shown and
     * block is not run or retried.
     */
    suspend fun ensureDefaultDialer(block: suspend () -> Unit) {
        val isDefaultDialer = checkIsDefaultDialer()
        if (!isDefaultDialer) {
            dispatch(DefaultEvviZoStoreEvent.ShowDefaultCallRationale)
        } else {
            block()
        }
    }
}
