/*
 * Keeps only the upstream items that are BankEvents.Closed and passes them on unchanged and in
 * order. Every other item is dropped without error.
 */
package app.bank.analytics

import app.ephone.banking.core.state.BankEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ClosedEventFlow(
    private val upstream: Flow<Any>,
) : Flow<BankEvents.Closed> {
    override suspend fun collect(collector: FlowCollector<BankEvents.Closed>) {
        upstream.collect { item: Any ->
            if (item is BankEvents.Closed) {
                collector.emit(item)
            }
        }
    }
}
