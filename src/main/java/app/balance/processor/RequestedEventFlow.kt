/*
 * Narrows an event flow to Requested balance-request events. Each collect collects upstream again
 * and forwards only matching events, in their original order.
 */
package app.balance.processor

import app.ephone.telecom.balance.state.BalanceRequestEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import redux.Event

class RequestedEventFlow(val upstream: Flow<Event>) : Flow<BalanceRequestEvents.Requested> {
    override suspend fun collect(collector: FlowCollector<BalanceRequestEvents.Requested>) {
        upstream.collect { event -> if (event is BalanceRequestEvents.Requested) collector.emit(event) }

    }
}
