/*
 * Narrows an event flow to Failed balance-request events. Each collect collects upstream again and
 * forwards only matching events, in their original order.
 */
package app.balance.processor

import app.ephone.telecom.balance.state.BalanceRequestEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import redux.Event

class FailedEventFlow(val upstream: Flow<Event>) : Flow<BalanceRequestEvents.Failed> {
    override suspend fun collect(collector: FlowCollector<BalanceRequestEvents.Failed>) {
        upstream.collect { event -> if (event is BalanceRequestEvents.Failed) collector.emit(event) }
    }
}
