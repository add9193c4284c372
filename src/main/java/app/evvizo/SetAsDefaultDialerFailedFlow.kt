package app.evvizo

import app.ephone.features.default_call.core.state.DefaultEvviZoStoreEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the SetAsDefaultDialerFailed events of the upstream flow.
class SetAsDefaultDialerFailedFlow(
    private val upstream: Flow<DefaultEvviZoStoreEvent>
) : Flow<DefaultEvviZoStoreEvent.SetAsDefaultDialerFailed> {
    override suspend fun collect(
        collector: FlowCollector<DefaultEvviZoStoreEvent.SetAsDefaultDialerFailed>
    ) {
        // Every collect call collects upstream again through a new filtering collector, so
        // upstream errors and cancellation reach this caller directly.
        upstream.collect(SetAsDefaultDialerFailedCollector(collector))
    }
}
