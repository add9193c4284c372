package app.evvizo

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.features.default_call.core.state.DefaultCallStoreEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

/**
 * Maps each DefaultDialerChanged event to one LogEventCommand. Nothing here filters duplicates, so
 * repeated events with the same value are each logged.
 */
class DefaultDialerChangedLogFlow(private val upstream: DefaultDialerChangedFlow) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(
            DefaultDialerChangedCollector(
                collector
            )
        )
    }

    class DefaultDialerChangedCollector(private val downstream: FlowCollector<LogEventCommand>) :
        FlowCollector<DefaultCallStoreEvent.DefaultDialerChanged> {
        override suspend fun emit(value: DefaultCallStoreEvent.DefaultDialerChanged) {
            // Unlike the request, success and failure events, there is no outcome tag. The state
            // travels only in the isDefaultDialer param, encoded with kotlinx.serialization so it
            // keeps the JSON type of that property's declared type.
            return downstream.emit(
                LogEventCommand(
                    eventInfo = EventInfo(
                        "DefaultDialerChanged",
                        "/DefaultDialer",
                        "UNKNOWN",
                        1,
                        listOf("default", "dialer", "permission", "default-dialer"),
                        listOf(
                            EventParam(
                                name = "isDefaultDialer",
                                value = Json.encodeToJsonElement(
                                    value.isDefaultDialer
                                ),
                            )
                        )
                    ),
                    true,
                    null,
                )
            )
        }
    }
}
