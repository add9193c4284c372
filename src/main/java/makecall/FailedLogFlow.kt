/*
 * Turns each Failed call event from a FailedEventFlow into one analytics LogEventCommand. collect
 * wraps the downstream collector in FailedLogCollector and hands that to the upstream, so events
 * are mapped one at a time as they arrive, with no buffering. A downstream that suspends also
 * holds up the upstream.
 */
package makecall

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.call.core.state.makeCallStore.MakeCallEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class FailedLogFlow(private val upstream: FailedEventFlow) :
    Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(FailedLogCollector(collector))
    }

    private class FailedLogCollector(private val downstream: FlowCollector<LogEventCommand>) :
        FlowCollector<MakeCallEvents.Failed> {
        override suspend fun emit(value: MakeCallEvents.Failed) {
            // Builds an event named Failed under /MakeCallEvents, tagged Call and failure, whose
            // single failure parameter is the JSON-encoded result of describe().
            val event = EventInfo(
                "Failed",
                "/MakeCallEvents",
                "UNKNOWN",
                1,
                listOf("Call", "failure"),
                listOf(
                    EventParam(
                        "failure",
                        Json.encodeToJsonElement(value.failure.describe())
                    ),
                )
            )
            val deferredMetrics = LogEventCommand(event, true, null)
            downstream.emit(deferredMetrics)
        }
    }
}
