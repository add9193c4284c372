package app.account.state

import app.ephone.feature.account.state.account.AccountStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect re-collects upstream. Upstream completion or failure ends this flow the same way.
 */
class AccountLoadedFilterFlow<T>(@JvmField val upstream: Flow<T>) : Flow<AccountStoreEvents.AccountLoaded> {
    override suspend fun collect(collector: FlowCollector<AccountStoreEvents.AccountLoaded>) {
        upstream.collect(AccountLoadedCollector<T>(collector))
    }

    // Passes on only AccountLoaded events.
    class AccountLoadedCollector<T>(@JvmField val downstream: FlowCollector<AccountStoreEvents.AccountLoaded>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Non-matching values are skipped, so collecting may receive nothing.
            if (value is AccountStoreEvents.AccountLoaded) {
                downstream.emit(value)
            }
        }
    }
}
