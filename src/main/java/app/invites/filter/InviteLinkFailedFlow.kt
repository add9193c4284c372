/*
 * Filters an upstream flow down to invite-link generation failures: collect wraps the caller's
 * collector in a checking collector and runs the upstream collection through it.
 */
package app.invites.filter

import app.ephone.invites.core.state.InvitesStoreEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only InviteLinkGenerationFailed events from the upstream flow.
class InviteLinkFailedFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(InviteLinkFailedCollector(collector))
    }

    class InviteLinkFailedCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Values that fail the type check, null included, are dropped without error or signal.
            if (value is InvitesStoreEvent.InviteLinkGenerationFailed) downstream.emit(value as T)
        }
    }
}
