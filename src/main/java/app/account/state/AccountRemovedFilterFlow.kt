package app.account.state

import app.ephone.feature.account.state.account.AccountStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold flow: nothing runs until collect, and each collector gets its own upstream collection.
 */
class AccountRemovedFilterFlow<T>(@JvmField val upstream: Flow<T>) : Flow<AccountStoreEvents.AccountRemoved> {
    override suspend fun collect(collector: FlowCollector<AccountStoreEvents.AccountRemoved>) {
        upstream.collect(AccountRemovedCollector<T>(collector))
    }

    // Passes on only AccountRemoved events.
    class AccountRemovedCollector<T>(@JvmField val downstream: FlowCollector<AccountStoreEvents.AccountRemoved>) : FlowCollector<T> {
        override suspend fun emit(event: T) {
            // A null event fails the check and is skipped.
            if (event is AccountStoreEvents.AccountRemoved) {
                downstream.emit(event)
            }
        }
    }
}
