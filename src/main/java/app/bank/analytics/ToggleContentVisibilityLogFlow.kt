/*
 * Converts each ToggleContentVisibilityRequested event from the upstream into a LogEventCommand
 * with a fixed name, path and two tags and no parameters.
 */
package app.bank.analytics

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.banking.core.state.BankEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ToggleContentVisibilityLogFlow(upstream: ToggleContentVisibilityFlow) : Flow<LogEventCommand> {
    @JvmField
    val upstream: Flow<Any?> = upstream

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect {
            // The upstream is expected to deliver only this event type
            it as BankEvents.Home.ToggleContentVisibilityRequested
            // No field of the event is read, so every emitted command is identical. The cast above
            // only checks the type and throws on any other item, which stops collection.
            collector.emit(LogEventCommand(
                EventInfo(
                    "ToggleContentVisibilityRequested",
                    "/bank",
                    "UNKNOWN",
                    1,
                    listOf(
                        "bank",
                        "home"
                    ),
                    emptyList()
                ),
                true,
                null
            ))
        }
    }
}
