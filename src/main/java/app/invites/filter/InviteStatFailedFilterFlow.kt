package app.invites.filter

import app.ephone.invites.core.state.InvitesStoreEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only InviteStatFailed events from the upstream flow.
class InviteStatFailedFilterFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Upstream runs in the caller's coroutine, so cancelling this collection also stops
        // upstream.
        upstream.collect(InviteStatFailedCollector(collector))
    }

    class InviteStatFailedCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // All other values, including null, are skipped.
            if (value is InvitesStoreEvent.InviteStatFailed) downstream.emit(value as T)
        }
    }
}
