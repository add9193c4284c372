/*
 * Narrows an untyped flow to TransactionHistoryUpdated events through an anonymous collector
 * created on each collect call; nulls and other types are dropped, and matches pass through as the
 * same instances in source order.
 */
package app.bank.analytics

import app.ephone.banking.core.state.BankEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransactionHistoryFilterFlow(
    private val source: Flow<Any?>,
) : Flow<BankEvents.Home.TransactionHistoryUpdated> {
    override suspend fun collect(collector: FlowCollector<BankEvents.Home.TransactionHistoryUpdated>) {
        source.collect(
            object : FlowCollector<Any?> {
                override suspend fun emit(value: Any?) {
                    if (value is BankEvents.Home.TransactionHistoryUpdated) {
                        collector.emit(value)
                    }
                }
            },
        )
    }
}
