/*
 * Keeps only the AutoAccountLoginSuccessful events from an upstream flow of any type. Collecting
 * this flow starts one upstream collection per call, routed through
 * AutoAccountLoginSuccessfulCollector. That collector forwards matching values without changing
 * them and silently drops everything else.
 */
package app.account.state

import app.ephone.feature.account.state.account.AccountStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AutoAccountLoginSuccessFlow<T>(@JvmField val upstream: Flow<T>) : Flow<AccountStoreEvents.AutoAccountLoginSuccessful> {
    override suspend fun collect(collector: FlowCollector<AccountStoreEvents.AutoAccountLoginSuccessful>) {
        // A new wrapping collector is created for every collect call, so concurrent collectors
        // share no state.
        upstream.collect(AutoAccountLoginSuccessfulCollector<T>(collector))
    }

    // Passes on only AutoAccountLoginSuccessful events.
    class AutoAccountLoginSuccessfulCollector<T>(@JvmField val downstream: FlowCollector<AccountStoreEvents.AutoAccountLoginSuccessful>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            if (value is AccountStoreEvents.AutoAccountLoginSuccessful) {
                downstream.emit(value)
            }
        }
    }
}
