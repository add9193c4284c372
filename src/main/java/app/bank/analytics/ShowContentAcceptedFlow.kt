/*
 * Filters the upstream down to ShowContentAccepted events and emits each match as is and in order.
 * Items of any other type are skipped rather than failing.
 */
package app.bank.analytics

import app.ephone.banking.core.state.BankEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShowContentAcceptedFlow(
    private val upstream: Flow<Any>,
) : Flow<BankEvents.Home.ShowContentAccepted> {
    override suspend fun collect(collector: FlowCollector<BankEvents.Home.ShowContentAccepted>) {
        upstream.collect { item: Any ->
            if (item is BankEvents.Home.ShowContentAccepted) {
                collector.emit(item)
            }
        }
    }
}
