/*
 * Turns each value from a RejectWithSmsFilter into one analytics LogEventCommand for the
 * CallRejectWithSmsRequested request, with the request's message as its only parameter. Each
 * collect call collects the upstream afresh and emits in upstream order, one command per upstream
 * value.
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

class CallRejectSmsEventFlow(private val upstream: RejectWithSmsFilter) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(object : FlowCollector<Any?> {
            // Every upstream value is cast to CallRejectWithSmsRequested. A value of any other
            // type makes the cast throw ClassCastException, which ends this collection, so the
            // upstream must emit only that request type.
            override suspend fun emit(value: Any?) =
                collector.emit(
                    LogEventCommand(
                        EventInfo(
                            "CallRejectWithSmsRequested",
                            "/CallStoreEvents/Requests",
                            "UNKNOWN",
                            1,
                            listOf("call", "default-dialer", "request"),
                            listOf(
                                // the message is encoded with the default JSON format
                                EventParam(
                                    "message",
                                    Json.encodeToJsonElement(
                                        (value as CallStoreEvents.Requests.CallRejectWithSmsRequested).message,
                                    ),
                                ),
                            ),
                        ),
                        true,
                        null,
                    )
                )
        })
    }
}
