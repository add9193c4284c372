package app.account.state

import app.ephone.feature.account.state.account.AccountStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Completion, cancellation and errors of upstream reach the collector unchanged.
 */
class AccountStoredFilterFlow<T>(@JvmField val upstream: Flow<T>) : Flow<AccountStoreEvents.AccountStored> {
    override suspend fun collect(collector: FlowCollector<AccountStoreEvents.AccountStored>) {
        upstream.collect(AccountStoredCollector<T>(collector))
    }

    // Passes on only AccountStored events.
    class AccountStoredCollector<T>(@JvmField val downstream: FlowCollector<AccountStoreEvents.AccountStored>) : FlowCollector<T> {
        override suspend fun emit(event: T) {
            // The emit call suspends upstream until the collector has handled the event.
            if (event is AccountStoreEvents.AccountStored) {
                downstream.emit(event)
            }
        }
    }
}
