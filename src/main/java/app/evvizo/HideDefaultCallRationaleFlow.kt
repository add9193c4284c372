package app.evvizo

import app.ephone.features.default_call.core.state.DefaultEvviZoStoreEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the HideDefaultCallRationale events of the upstream flow.
class HideDefaultCallRationaleFlow(
    private val upstream: Flow<DefaultEvviZoStoreEvent>
) : Flow<DefaultEvviZoStoreEvent.HideDefaultCallRationale> {
    override suspend fun collect(
        collector: FlowCollector<DefaultEvviZoStoreEvent.HideDefaultCallRationale>
    ) {
        // Every collect call collects upstream again through a new filtering collector, so
        // upstream errors and cancellation reach this caller directly.
        upstream.collect(HideDefaultCallRationaleCollector(collector))
    }
}
