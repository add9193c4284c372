/*
 * Wraps an upstream flow so a collector receives only invitation failures for selected contacts;
 * collect hands the upstream a filtering collector that forwards matches and drops all other
 * values.
 */
package app.invites.filter

import app.ephone.invites.core.state.InvitesStoreEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only InvitationForSelectedContactsFailed events from the upstream flow.
class InvitationFailedFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(InvitationFailedCollector(collector))
    }

    class InvitationFailedCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Forwarding runs inside the upstream's emit, so the upstream waits until downstream
            // has handled each match.
            if (value is InvitesStoreEvent.InvitationForSelectedContactsFailed) downstream.emit(value as T)
        }
    }
}
