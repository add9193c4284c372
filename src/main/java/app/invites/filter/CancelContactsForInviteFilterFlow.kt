package app.invites.filter

import app.ephone.invites.core.state.InvitesStoreEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CancelContactsForInviteFilterFlow(
    private val upstream: Flow<InvitesStoreEvent?>,
) : Flow<InvitesStoreEvent.CancelContactsForInvite?> {
    override suspend fun collect(collector: FlowCollector<InvitesStoreEvent.CancelContactsForInvite?>) {
        // Each collection gets its own stateless filter, so nothing is shared between collectors.
        upstream.collect(collector = CancelContactsForInviteCollector(downstream = collector))
    }

    /**
     * `CancelContactsForInvite`-only collector for [CancelContactsForInviteFilterFlow].
     *
     * This collector filters the upstream flow of `InvitesStoreEvent` values, only allowing through those
     * that are `CancelContactsForInvite` events. All other values are dropped.
     */
    class CancelContactsForInviteCollector(
        private val downstream: FlowCollector<InvitesStoreEvent.CancelContactsForInvite>
    ) : FlowCollector<Any?> {
        override suspend fun emit(
            value: Any?
        ) {
            // Null and all other event types fail this `is` check and are dropped, so downstream
            // never receives null although the element type is nullable.
            if (value is InvitesStoreEvent.CancelContactsForInvite) {
                downstream.emit(value = value)
            }
        }
    }
}
