/*
 * Passes only TransactionHistoryUpdated values on to the wrapped collector and drops the rest;
 * TransactionHistoryFlow collects its upstream through this class.
 */
package app.wallet.analytics

import app.ephone.wallet.core.state.WalletEvents

/**
 * Inner FlowCollector that filters for TransactionHistoryUpdated events.
 */
class TransactionHistoryCollector<T>(
    private val collector: kotlinx.coroutines.flow.FlowCollector<kotlin.Any?>
) : kotlinx.coroutines.flow.FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Null and values of any other type fail this check and are dropped.
        if (value is WalletEvents.Home.TransactionHistoryUpdated) {
            collector.emit(value)
        }
    }
}
