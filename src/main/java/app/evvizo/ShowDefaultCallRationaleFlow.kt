/*
 * Each collect call starts a new collection of the upstream flow and wraps the given collector in
 * ShowDefaultCallRationaleCollector, so only matching events reach it.
 */
package app.evvizo

import app.ephone.features.default_call.core.state.DefaultCallStoreEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the ShowDefaultCallRationale events of the upstream flow.
class ShowDefaultCallRationaleFlow(
    private val upstream: Flow<DefaultCallStoreEvent>
) : Flow<DefaultCallStoreEvent.ShowDefaultCallRationale> {
    override suspend fun collect(
        collector: FlowCollector<DefaultCallStoreEvent.ShowDefaultCallRationale>
    ) {
        // Returns when upstream completes, and exceptions from either side propagate.
        upstream.collect(ShowDefaultCallRationaleCollector(collector))
    }
}
