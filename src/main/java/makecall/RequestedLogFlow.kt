/*
 * Maps each Requested call event from a RequestedEventFlow to one analytics LogEventCommand. The
 * mapping happens inside RequestedLogCollector as the upstream delivers each event, so a
 * downstream that suspends also holds up the upstream.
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

class RequestedLogFlow(private val upstream: RequestedEventFlow) :
    Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(RequestedLogCollector(collector))
    }

    private class RequestedLogCollector(private val downstream: FlowCollector<LogEventCommand>) :
        FlowCollector<MakeCallEvents.Requested> {
        override suspend fun emit(value: MakeCallEvents.Requested) {
            // Builds an event named Requested under /MakeCallEvents, tagged Call and request, with
            // three parameters: the source label, operatorId and shouldAskPermission. If orNull()
            // or operatorId yields null, operatorId is encoded as JSON null rather than left out.
            val event = EventInfo(
                "Requested",
                "/MakeCallEvents",
                "UNKNOWN",
                1,
                listOf("Call", "request"),
                listOf(
                    EventParam(
                        "source",
                        Json.encodeToJsonElement(value.source.label())
                    ),
                    EventParam(
                        "operatorId",
                        Json.encodeToJsonElement(value.withSimSubscription.orNull()?.operatorId)
                    ),
                    EventParam(
                        "shouldAskPermission",
                        Json.encodeToJsonElement(value.shouldAskPermission)
                    )
                )
            )
            val deferrableMetrics = LogEventCommand(event, true, null)
            downstream.emit(deferrableMetrics)
        }
    }
}
