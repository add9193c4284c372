package app.invites.filter

import app.ephone.invites.core.state.InvitesStoreEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only InviteLinkShared events from the upstream flow.
class InviteLinkSharedFlow(private val upstream: Flow<Any?>) : Flow<InvitesStoreEvent.InviteLinkShared> {
    override suspend fun collect(collector: FlowCollector<InvitesStoreEvent.InviteLinkShared>) {
        upstream.collect { if (it is InvitesStoreEvent.InviteLinkShared) collector.emit(it) }
    }
}
