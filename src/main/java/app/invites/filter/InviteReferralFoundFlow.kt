package app.invites.filter

import app.ephone.invites.core.state.InvitesStoreEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only InviteReferralFound events from the upstream flow.
class InviteReferralFoundFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect { if (it is InvitesStoreEvent.InviteReferralFound) collector.emit(it) }
    }
}
