/*
 * Turns each Opened event into one LogEventCommand that carries the account id and phone as JSON
 * parameters. The flow wraps the downstream collector and hands the wrapper to the upstream, so
 * each upstream emit is mapped and forwarded in the same call. Each collection starts the upstream
 * again.
 */
package airtime.flow2

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimePageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

/**
 * Maps each Opened event into the eventInfo and LogEventCommand that should be emitted.
 */
class OpenedEventMapFlow(
    val upstream: OpenedEventFlow
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(OpenedEventMapCollector(collector))
    }

    class OpenedEventMapCollector(
        val downstream: FlowCollector<LogEventCommand>
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            // The cast throws, ending collection, when the upstream emits anything but an Opened
            // event.
            val event = value as AirtimePageEvents.Opened
            // The parameter list keeps this order, accountId then accountPhone, and each value is
            // encoded by the serializer of its own static type.
            downstream.emit(
                LogEventCommand(
                    EventInfo(
                        "Opened",
                        "/AirtimePageEvents",
                        "UNKNOWN",
                        1,
                        listOf("service", "airtime"),
                        listOf(
                            EventParam("accountId", Json.encodeToJsonElement(event.account.accountId)),
                            EventParam("accountPhone", Json.encodeToJsonElement(event.account.phone))
                        )
                    ),
                    true,
                    null
                )
            )
        }
    }
}
