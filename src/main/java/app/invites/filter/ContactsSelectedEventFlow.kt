/*
 * Narrows a stream of invites store events to the ContactsForInviteSelected ones. Collecting wraps
 * the downstream collector in a private collector that forwards matching events and ignores every
 * other kind.
 */
package app.invites.filter

import app.ephone.invites.core.state.InvitesStoreEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContactsSelectedEventFlow(
    private val upstream: Flow<InvitesStoreEvent>,
) : Flow<InvitesStoreEvent> {

    override suspend fun collect(collector: FlowCollector<InvitesStoreEvent>) {
        upstream.collect(ContactsSelectedCollector(collector))
    }

    private class ContactsSelectedCollector(private val collector: FlowCollector<InvitesStoreEvent>) : FlowCollector<InvitesStoreEvent> {
        override suspend fun emit(value: InvitesStoreEvent) {
            // Non-matching events return at once without emitting.
            when (value) {
                is InvitesStoreEvent.ContactsForInviteSelected -> collector.emit(value)
                else -> Unit
            }
        }
    }
}
