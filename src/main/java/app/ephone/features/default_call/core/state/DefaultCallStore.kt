/*
 * Holds the single DefaultCallState, reduced by DefaultCallReducer, and offers suspend helpers
 * that turn a request event and its reply event into a return value. Each helper listens on
 * eventFlow, dispatches its request only after subscribing, then suspends until the first matching
 * reply.
 */
package app.ephone.features.default_call.core.state

import app.evvizo.DefaultCallState
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import redux.Store
import kotlinx.coroutines.flow.onSubscription

object DefaultCallStore : Store<DefaultCallState, DefaultCallStoreEvent>(
    initialState = DefaultCallState(),
    reducer = DefaultCallReducer,
    middleware = null
) {
    /**
     * Suspends with no timeout until a CheckIsDefaultDialerResult is dispatched; the cast in let
     * cannot fail because the filter passes only that type.
     */
    suspend fun checkIsDefaultDialer(): Boolean {
        // Dispatched once this listens (the store's events keep no past values).
        return eventFlow
            .onSubscription { dispatch(DefaultCallStoreEvent.CheckIsDefaultDialerRequested) }
            .filter { it is DefaultCallStoreEvent.CheckIsDefaultDialerResult }
            .first()
            .let { it as DefaultCallStoreEvent.CheckIsDefaultDialerResult }
            .isDefaultDialer
    }

    suspend fun requestSetAsDefaultDialer() : Boolean {
        // Dispatched once this listens (the store's events keep no past values).
        return eventFlow
            .onSubscription { dispatch(DefaultCallStoreEvent.SetAsDefaultDialerRequested) }
            .filter {
                // Succeeded yields true and Failed yields false; other events in between are
                // skipped.
                it is DefaultCallStoreEvent.SetAsDefaultDialerSucceeded
                        || it is DefaultCallStoreEvent.SetAsDefaultDialerFailed
            }
            .first()
            .let { it is DefaultCallStoreEvent.SetAsDefaultDialerSucceeded }
    }

    /**
     * If the check returns false, block never runs and the caller only gets the dispatched
     * rationale event.
     */
    suspend fun ensureDefaultDialer(block: suspend () -> Unit) {
        val isDefaultDialer = checkIsDefaultDialer()
        if (!isDefaultDialer) {
            dispatch(DefaultCallStoreEvent.ShowDefaultCallRationale)
        } else {
            block()
        }
    }
}
