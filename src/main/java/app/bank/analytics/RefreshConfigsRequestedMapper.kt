/*
 * Turns each RefreshConfigsRequested event from RefreshConfigsFlow into a LogEventCommand with no
 * parameters. The collector checks the value's type by casting it. It then builds a fixed
 * EventInfo in group /bank with tag bank and emits it downstream.
 */
package app.bank.analytics

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.banking.core.state.BankEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RefreshConfigsRequestedMapper(upstream: RefreshConfigsFlow) : Flow<LogEventCommand> {
    private val upstream: Flow<Any?> = upstream

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(RefreshConfigsRequestedCollector(collector))
    }

    class RefreshConfigsRequestedCollector(private val collector: FlowCollector<LogEventCommand>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Throws on values that are not of the expected event type
            value as BankEvents.RefreshConfigsRequested
            // Nothing is read from the event, so every request yields an identical EventInfo.
            val eventInfo = EventInfo(
                name = "RefreshConfigsRequested",
                group = "/bank",
                trigger = "UNKNOWN",
                priority = 1,
                tags = listOf("bank"),
                params = listOf()
            )
            // Emits one command per upstream value and suspends until the downstream collector has
            // taken it.
            collector.emit(LogEventCommand(eventInfo, true, null))
        }
    }
}
