/*
 * Maps each value from a HideContentFilterFlow into one analytics LogEventCommand that is marked
 * for Firebase logging. Collecting this flow collects the source through a private emitter, so
 * commands reach the downstream collector in source order and each emit suspends until that
 * collector returns.
 */
package app.bank.analytics

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.banking.core.state.BankEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Data flow for hide content requested events.
 */
class HideContentRequestedFlow(
    private val source: HideContentFilterFlow
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        source.collect(HideContentRequestedEmitter(collector))
    }

    private class HideContentRequestedEmitter<T>(
        private val collector: FlowCollector<LogEventCommand>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The cast only checks the type; any other value throws ClassCastException and ends
            // collection.
            value as BankEvents.Home.HideContentRequested
            val event = EventInfo(
                name = "HideContentRequested",
                group = "/bank",
                trigger = "UNKNOWN",
                priority = 1,
                tags = listOf("bank", "home"),
                params = emptyList()
            )
            collector.emit(LogEventCommand(eventInfo = event, logToFirebase = true, firebaseEventName = null))
        }
    }
}
