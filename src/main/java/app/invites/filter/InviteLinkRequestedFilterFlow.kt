package app.invites.filter

import app.ephone.invites.core.state.InvitesStoreEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InviteLinkRequestedFilterFlow(
    private val upstream: Flow<InvitesStoreEvent?>,
) : Flow<InvitesStoreEvent.InviteLinkRequested?> {
    override suspend fun collect(collector: FlowCollector<InvitesStoreEvent.InviteLinkRequested?>) {
        // A fresh, stateless filter is created for each collection, so nothing is shared between
        // collectors.
        upstream.collect(collector = InviteLinkRequestedCollector(downstream = collector))
    }

    /**
     * `InviteLinkRequested`-only collector for [InviteLinkRequestedFilterFlow].
     *
     * This collector filters the upstream flow of `InvitesStoreEvent` values, only allowing through those
     * that are `InviteLinkRequested` events. All other values are dropped.
     */
    class InviteLinkRequestedCollector(
        private val downstream: FlowCollector<InvitesStoreEvent.InviteLinkRequested>
    ) : FlowCollector<Any?> {
        override suspend fun emit(
            value: Any?
        ) {
            // Null and every other event type fail this `is` check and are dropped, so downstream
            // never receives null even though the flow's element type is nullable.
            if (value is InvitesStoreEvent.InviteLinkRequested) {
                downstream.emit(value = value)
            }
        }
    }
}
