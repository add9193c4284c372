/*
 * Maps each upstream value to a LogEventCommand for an "Opened" event under "/bank" with an empty
 * parameter list. OpenedFlow routes the upstream through OpenedCollector.
 */
package app.bank.analytics

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.banking.core.state.BankEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OpenedFlow(val upstream: Flow<Any?>) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) = upstream.collect(OpenedCollector(collector))

    class OpenedCollector(
        val collector: FlowCollector<LogEventCommand>,
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // The cast admits only Opened events. Anything else, null included, throws and stops
            // the collection instead of being skipped.
            value as BankEvents.Opened
            collector.emit(
                LogEventCommand(
                    EventInfo(
                        "Opened",
                        "/bank",
                        "UNKNOWN",
                        1,
                        listOf("bank"),
                        emptyList(),
                    ),
                    true,
                    null
                )
            )
        }
    }
}
