/*
 * Maps each Succeeded call event from a SucceededEventFlow to exactly one LogEventCommand, through
 * the private SucceededLogCollector that the upstream drives.
 */
package makecall

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.call.core.state.makeCallStore.MakeCallEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SucceededLogFlow(private val upstream: SucceededEventFlow) :
    Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(SucceededLogCollector(collector))
    }

    private class SucceededLogCollector(private val downstream: FlowCollector<LogEventCommand>) :
        FlowCollector<MakeCallEvents.Succeeded> {
        override suspend fun emit(value: MakeCallEvents.Succeeded) {
            // Unlike the Failed and Requested events, this one carries no parameters; only the
            // name Succeeded, the /MakeCallEvents path and the Call and success tags identify it.
            val event = EventInfo(
                "Succeeded",
                "/MakeCallEvents",
                "UNKNOWN",
                1,
                listOf("Call", "success"),
                emptyList()
            )
            val deferredMetrics = LogEventCommand(event, true, null)
            downstream.emit(deferredMetrics)
        }
    }
}
