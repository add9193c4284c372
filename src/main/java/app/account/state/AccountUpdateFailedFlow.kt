/*
 * Narrows any upstream flow to its AccountUpdateFailed events. Each collect call collects upstream
 * once through AccountUpdateFailedCollector, which checks every value's runtime type and hands
 * matches to the caller's collector in upstream order.
 */
package app.account.state

import app.ephone.feature.account.state.account.AccountStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AccountUpdateFailedFlow<T>(@JvmField val upstream: Flow<T>) : Flow<AccountStoreEvents.AccountUpdateFailed> {
    override suspend fun collect(collector: FlowCollector<AccountStoreEvents.AccountUpdateFailed>) {
        // Completion, cancellation and upstream exceptions pass straight through, because the
        // wrapper only forwards values and adds no handling of its own.
        upstream.collect(AccountUpdateFailedCollector<T>(collector))
    }

    // Passes on only AccountUpdateFailed events.
    class AccountUpdateFailedCollector<T>(@JvmField val downstream: FlowCollector<AccountStoreEvents.AccountUpdateFailed>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            if (value is AccountStoreEvents.AccountUpdateFailed) {
                downstream.emit(value)
            }
        }
    }
}
