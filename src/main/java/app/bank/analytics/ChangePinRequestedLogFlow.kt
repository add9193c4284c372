/*
 * Turns each upstream event into a LogEventCommand for a ChangePinRequested analytics event under
 * the /bank path with the bank and home tags. The event's onlyEPhone flag is carried as the single
 * JSON-encoded parameter.
 */
package app.bank.analytics

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.banking.core.state.BankEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class ChangePinRequestedLogFlow(private val upstream: Flow<Any>) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(ChangePinRequestedCollector(collector))
    }

    private class ChangePinRequestedCollector(private val downstream: FlowCollector<LogEventCommand>) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // The cast requires upstream to carry only ChangePinRequested events. Any other value
            // throws ClassCastException and ends collection.
            val event = value as BankEvents.Home.ChangePinRequested
            // Each event yields exactly one command. Only the parameter value varies between
            // emissions.
            downstream.emit(LogEventCommand(
                EventInfo(
                    "ChangePinRequested",
                    "/bank",
                    "UNKNOWN",
                    1,
                    listOf("bank", "home"),
                    listOf(
                        EventParam(
                            "onlyEPhone",
                            Json.encodeToJsonElement(event.onlyEPhone),
                        ),
                    ),
                ),
                true,
                null,
            ))
        }
    }
}
