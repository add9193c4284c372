package app.account.state

import app.ephone.feature.account.state.account.AccountStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters by type only. Repeated AccountSetAsActive events pass through unchanged and in upstream
 * order.
 */
class AccountSetAsActiveFilterFlow<T>(@JvmField val upstream: Flow<T>) : Flow<AccountStoreEvents.AccountSetAsActive> {
    override suspend fun collect(collector: FlowCollector<AccountStoreEvents.AccountSetAsActive>) {
        upstream.collect(AccountSetAsActiveCollector<T>(collector))
    }

    // Passes on only AccountSetAsActive events.
    class AccountSetAsActiveCollector<T>(@JvmField val downstream: FlowCollector<AccountStoreEvents.AccountSetAsActive>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Anything else, null included, is skipped silently.
            if (value is AccountStoreEvents.AccountSetAsActive) {
                downstream.emit(value)
            }
        }
    }
}
