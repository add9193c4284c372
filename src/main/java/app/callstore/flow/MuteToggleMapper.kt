/*
 * Turns each mute-toggle request from an untyped upstream flow into one log-event command whose
 * only parameter carries the request's mute value as JSON. Each call to collect collects the
 * upstream again through the nested collector, giving one output per input in the same order.
 */
package app.callstore.flow

import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import analytics2.LogEventCommand
import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class MuteToggleMapper(
    private val upstream: Flow<Any?>,
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream
            .collect(
                collector =
                    MuteToggleCollector(collector = collector),
            )
    }

    class MuteToggleCollector(
        private val collector: FlowCollector<LogEventCommand>,
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Precondition: every upstream value must be a mute-toggle request, because any other
            // value or null throws ClassCastException here; the cast also lets value.mute below be
            // read without a further cast.
            value as CallStoreEvents.Requests.MuteToggleRequested
            // The mute value is encoded with the default Json instance of kotlinx.serialization,
            // so its type must be serializable; apart from the event name, the parameter list is
            // the only part that differs from the accept-call event.
            collector.emit(
                value =
                    LogEventCommand(
                        EventInfo(
                                "MuteToggleRequested",
                                "/CallStoreEvents/Requests",
                                "UNKNOWN",
                                1,
                                listOf(
                                        "call",
                                        "default-dialer",
                                        "request",
                                    ),
                                listOf(
                                        EventParam(
                                            "mute",
                                            Json.encodeToJsonElement(
                                                    value.mute,
                                                ),
                                        ),
                                    ),
                            ),
                        true,
                        null,
                    ),
            )
        }
    }
}
