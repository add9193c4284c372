package app.invites.filter

import app.ephone.invites.core.state.InvitesStoreEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only InviteStatLoaded events from the upstream flow.
class InviteStatLoadedFilterFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Exceptions thrown by downstream propagate out through upstream's collect.
        upstream.collect(InviteStatLoadedCollector(collector))
    }

    class InviteStatLoadedCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // emit suspends until downstream returns, so a slow collector also holds back
            // upstream.
            if (value is InvitesStoreEvent.InviteStatLoaded) downstream.emit(value as T)
        }
    }
}
