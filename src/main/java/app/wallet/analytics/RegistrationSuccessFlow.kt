/*
 * Filters the upstream flow down to RegistrationSuccessful events and forwards them unchanged,
 * while all other elements are dropped.
 */
package app.wallet.analytics

import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the RegistrationSuccessful events of the upstream flow.
 */
class RegistrationSuccessFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(RegistrationSuccessCollector(collector))
    }

    class RegistrationSuccessCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The is check also lets subtypes of RegistrationSuccessful through as the same
            // object; null never passes.
            if (value is WalletEvents.RegisterForWallet.RegistrationSuccessful) downstream.emit(value)
        }
    }
}
