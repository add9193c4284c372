/*
 * A singleton store that starts from a default DefaultSmsStatusState and applies
 * DefaultSmsStatusReducer. requestSetAsDefaultSms turns the request-and-result event exchange into
 * one suspending call.
 */
package app.ephone.defaultsms.store

import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import filters.DefaultSmsStatusState
import kotlinx.coroutines.flow.onSubscription

// store
object DefaultSmsStatusStore :
    redux.Store<DefaultSmsStatusState, DefaultSmsStatusStoreEvent>(
        initialState = DefaultSmsStatusState(),
        reducer = DefaultSmsStatusReducer,
        null
    ) {

    /**
     * Suspends until the first Succeeded or Failed event and returns true only for Succeeded.
     * first() stops collecting after that event, and later results are ignored.
     */
    suspend fun requestSetAsDefaultSms(): Boolean {
        // Dispatched once this listens (the store's events keep no past values).
        return (eventFlow.onSubscription { dispatch(DefaultSmsStatusStoreEvent.SetAsDefaultSmsRequested) }.filter {
            it is DefaultSmsStatusStoreEvent.SetAsDefaultSmsSucceeded || it is DefaultSmsStatusStoreEvent.SetAsDefaultSmsFailed
        }
            .first() is DefaultSmsStatusStoreEvent.SetAsDefaultSmsSucceeded)
    }

}
