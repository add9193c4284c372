package app.invites.filter

import app.ephone.invites.core.state.InvitesStoreEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only InviteStatLoadRequested events from the upstream flow.
class InviteStatLoadRequestedFilterFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(InviteStatLoadRequestedCollector(collector))
    }

    class InviteStatLoadRequestedCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Only this event type reaches downstream; null and other events are dropped while
            // upstream keeps being collected.
            if (value is InvitesStoreEvent.InviteStatLoadRequested) downstream.emit(value as T)
        }
    }
}
