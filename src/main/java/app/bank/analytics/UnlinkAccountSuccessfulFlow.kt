/*
 * Emits one UnlinkAccountSuccessful LogEventCommand for each upstream value. It uses the same
 * /bank path and bank and home categories as the failure event but carries no parameters.
 */
package app.bank.analytics

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.banking.core.state.BankEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UnlinkAccountSuccessfulFlow(
    private val upstream: FilterUnlinkSuccessfulFlow
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect { value ->
            // Fails fast on anything other than the expected event type
            value as BankEvents.Home.UnlinkAccountSuccessful
            // None of the event's data is read, so after the type check every emitted command is
            // identical.
            collector.emit(
                LogEventCommand(
                    EventInfo(
                        "UnlinkAccountSuccessful",
                        "/bank",
                        "UNKNOWN",
                        1,
                        listOf("bank", "home"),
                        emptyList()
                    ),
                    true,
                    null
                )
            )
        }
    }
}
