/*
 * Narrows an upstream flow to successful invite-link events; each collect starts a new upstream
 * collection whose values pass a type-checking collector before reaching the caller.
 */
package app.invites.filter

import app.ephone.invites.core.state.InvitesStoreEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only InviteLinkGenerated events from the upstream flow.
class InviteLinkGeneratedFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(InviteLinkGeneratedCollector(collector))
    }

    class InviteLinkGeneratedCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // A type check alone gates forwarding; no state is kept between values.
            if (value is InvitesStoreEvent.InviteLinkGenerated) downstream.emit(value as T)
        }
    }
}
