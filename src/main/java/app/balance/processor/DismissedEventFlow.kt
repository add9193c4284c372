/*
 * Narrows an event flow to DismissedBalanceResult events. Each collect collects upstream again and
 * forwards only matching events, keeping their order and dropping the rest.
 */
package app.balance.processor

import app.ephone.telecom.balance.state.BalanceRequestEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import redux.Event

class DismissedEventFlow(val upstream: Flow<Event>) : Flow<BalanceRequestEvents.DismissedBalanceResult> {
    override suspend fun collect(collector: FlowCollector<BalanceRequestEvents.DismissedBalanceResult>) {
        upstream.collect { event -> if (event is BalanceRequestEvents.DismissedBalanceResult) collector.emit(event) }
    }
}
