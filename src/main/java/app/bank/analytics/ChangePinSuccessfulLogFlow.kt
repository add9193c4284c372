package app.bank.analytics

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.banking.core.state.BankEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChangePinSuccessfulLogFlow(private val upstream: Flow<Any>) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(ChangePinSuccessfulCollector(collector))
    }

    private class ChangePinSuccessfulCollector(private val downstream: FlowCollector<LogEventCommand>) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Upstream must carry only ChangePinSuccessful values. Anything else throws
            // ClassCastException and ends collection.
            val event = value as BankEvents.Home.ChangePinSuccessful
            // The parameter list is empty because this event carries no fields to log.
            downstream.emit(LogEventCommand(
                EventInfo(
                    "ChangePinSuccessful",
                    "/bank",
                    "UNKNOWN",
                    1,
                    listOf("bank", "home"),
                    emptyList(),
                ),
                true,
                null,
            ))
        }
    }
}
