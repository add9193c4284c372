/*
 * Maps each ChangePinFailed home event from the upstream filter into a LogEventCommand. The
 * collector casts each value and takes the failure's describe() text. It stores that text in the
 * EventInfo as a JSON string parameter named failure, tags the event with bank and home, and emits
 * the command downstream.
 */
package app.bank.analytics

import analytics2.LogEventCommand
import kotlinx.serialization.json.encodeToJsonElement
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.banking.core.state.BankEvents
import json.JsonFormat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChangePinFailedMapper(upstream: ChangePinFailedFilterFlow) : Flow<LogEventCommand> {
    private val upstream: Flow<Any?> = upstream

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(ChangePinFailedCollector(collector))
    }

    class ChangePinFailedCollector(private val collector: FlowCollector<LogEventCommand>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // The cast throws if anything other than ChangePinFailed reaches here, so the upstream
            // must pass only that type.
            val failed = value as BankEvents.Home.ChangePinFailed
            val eventInfo = EventInfo(
                name = "ChangePinFailed",
                group = "/bank",
                trigger = "UNKNOWN",
                priority = 1,
                tags = listOf("bank", "home"),
                params = listOf(
                    EventParam("failure", failed.failure.describe().let { description ->
                        val json = JsonFormat
                        // Serializes the failure description into a JSON element
                        json.encodeToJsonElement<String>(description)
                    }),
                )
            )
            collector.emit(LogEventCommand(eventInfo, true, null))
        }
    }
}
