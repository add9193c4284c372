package app.invites.filter

import app.ephone.invites.core.state.InvitesStoreEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectContactsForInviteFilterFlow(
    private val upstream: Flow<InvitesStoreEvent?>,
) : Flow<InvitesStoreEvent.SelectContactsForInviteRequested?> {
    override suspend fun collect(collector: FlowCollector<InvitesStoreEvent.SelectContactsForInviteRequested?>) {
        // A new, stateless filter is built for each collection, so separate collectors never share
        // anything.
        upstream.collect(collector = SelectContactsForInviteCollector(downstream = collector))
    }

    /**
     * `SelectContactsForInviteRequested`-only collector for [SelectContactsForInviteFilterFlow].
     *
     * This collector filters the upstream flow of `InvitesStoreEvent` values, only allowing through those
     * that are `SelectContactsForInviteRequested` events. All other values are dropped.
     */
    class SelectContactsForInviteCollector(
        private val downstream: FlowCollector<InvitesStoreEvent.SelectContactsForInviteRequested>
    ) : FlowCollector<Any?> {
        override suspend fun emit(
            value: Any?
        ) {
            // A null value fails this `is` check just as other event types do, so it is dropped.
            // Downstream therefore never sees null despite the nullable element type.
            if (value is InvitesStoreEvent.SelectContactsForInviteRequested) {
                downstream.emit(value = value)
            }
        }
    }
}
