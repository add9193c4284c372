package app.bank.analytics

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.banking.core.state.BankEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Data flow for show content requested events.
 */
class ShowContentRequestedLogFlow(
    private val source: ShowContentRequestedFlow
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        source.collect(ShowContentRequestedEmitter(collector))
    }

    private class ShowContentRequestedEmitter<T>(
        private val collector: FlowCollector<LogEventCommand>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The cast throws on any value that is not ShowContentRequested, null included, so
            // this relies on ShowContentRequestedFlow emitting only those events.
            value as BankEvents.Home.ShowContentRequested
            // Unlike the hide and history events, the breadcrumbs end in "request" after "bank"
            // and "home".
            val event =
                EventInfo(
                    name = "ShowContentRequested",
                    group = "/bank",
                    trigger = "UNKNOWN",
                    priority = 1,
                    tags = listOf("bank", "home", "request"),
                    params = emptyList()
                )
            // Each request logs this same fixed event, marked throttleable.
            collector.emit(LogEventCommand(eventInfo = event, logToFirebase = true, firebaseEventName = null))
        }
    }
}
