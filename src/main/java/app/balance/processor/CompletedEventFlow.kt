/*
 * Narrows an event flow to Completed balance-request events. Each collect collects upstream again
 * and forwards only matching events, in their original order.
 */
package app.balance.processor

import app.ephone.telecom.balance.state.BalanceRequestEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import redux.Event

class CompletedEventFlow(val upstream: Flow<Event>) : Flow<BalanceRequestEvents.Completed> {
    override suspend fun collect(collector: FlowCollector<BalanceRequestEvents.Completed>) {
        upstream.collect { event -> if (event is BalanceRequestEvents.Completed) collector.emit(event) }
    }
}
