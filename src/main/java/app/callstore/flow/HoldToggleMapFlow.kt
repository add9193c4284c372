/*
 * Maps each value of a HoldToggleRequestFilterFlow to a LogEventCommand for
 * CallStoreEvents.Requests.HoldToggleRequested; all event fields are literals except one
 * parameter, which carries the request's hold value as JSON.
 */
package app.callstore.flow

import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

internal class HoldToggleMapFlow(
    private val upstream: HoldToggleRequestFilterFlow
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(HoldToggleMapCollector(collector))
    }

    private class HoldToggleMapCollector(
        private val collector: FlowCollector<LogEventCommand>
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            // Throws ClassCastException on any other value, ending the collection; the cast also
            // smart-casts value so hold can be read below.
            value as CallStoreEvents.Requests.HoldToggleRequested
            val event = LogEventCommand(
                EventInfo(
                    "HoldToggleRequested",
                    "/CallStoreEvents/Requests",
                    "UNKNOWN",
                    1,
                    listOf("call", "default-dialer", "request"),
                    listOf(
                        EventParam(
                            "hold",
                            Json.encodeToJsonElement(value.hold)
                        )
                    )
                ),
                true,
                null
            )
            collector.emit(event)
        }
    }
}
