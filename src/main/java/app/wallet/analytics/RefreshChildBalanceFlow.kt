/*
 * Filters the upstream flow down to RefreshChildAccountBalanceSucceeded events and forwards them
 * unchanged, while every other element is dropped.
 */
package app.wallet.analytics

import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the RefreshChildAccountBalanceSucceeded events of the upstream flow.
 */
class RefreshChildBalanceFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(RefreshChildBalanceCollector(collector))
    }

    class RefreshChildBalanceCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The is check also lets subtypes of the event through as the same object; null never
            // passes.
            if (value is WalletEvents.Home.RefreshChildAccountBalanceSucceeded) downstream.emit(value)
        }
    }
}
