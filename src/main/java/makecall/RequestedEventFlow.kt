/*
 * Filters upstream MakeCallEvents down to Requested events. It hands the private
 * RequestedEventCollector to the upstream rather than a lambda, and silently drops every other
 * event type.
 */
package makecall

import app.ephone.call.core.state.makeCallStore.MakeCallEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RequestedEventFlow(private val upstream: Flow<MakeCallEvents>) :
    Flow<MakeCallEvents.Requested> {
    override suspend fun collect(collector: FlowCollector<MakeCallEvents.Requested>) {
        upstream.collect(RequestedEventCollector(collector))
    }

    private class RequestedEventCollector(
        private val downstream: FlowCollector<MakeCallEvents.Requested>
    ) : FlowCollector<MakeCallEvents> {
        override suspend fun emit(value: MakeCallEvents) {
            // The smart cast lets a general MakeCallEvents value go to a collector typed for
            // Requested.
            if (value is MakeCallEvents.Requested) {
                downstream.emit(value)
            }
        }
    }
}
