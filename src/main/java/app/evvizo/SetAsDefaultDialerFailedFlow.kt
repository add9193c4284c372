/*
 * Each collect call starts a new collection of the upstream flow and wraps the given collector in
 * SetAsDefaultDialerFailedCollector, so only matching events reach it.
 */
package app.evvizo

import app.ephone.features.default_call.core.state.DefaultCallStoreEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the SetAsDefaultDialerFailed events of the upstream flow.
class SetAsDefaultDialerFailedFlow(
    private val upstream: Flow<DefaultCallStoreEvent>
) : Flow<DefaultCallStoreEvent.SetAsDefaultDialerFailed> {
    override suspend fun collect(
        collector: FlowCollector<DefaultCallStoreEvent.SetAsDefaultDialerFailed>
    ) {
        // Returns when upstream completes, and exceptions from either side propagate.
        upstream.collect(SetAsDefaultDialerFailedCollector(collector))
    }
}
