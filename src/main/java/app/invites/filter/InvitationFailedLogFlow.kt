/*
 * Emits one log command for every failed-invitation event that arrives from upstream, tagged with
 * a "failure" list entry. The flow is cold: each collect call subscribes to the upstream anew.
 */
package app.invites.filter

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import app.ephone.invites.core.state.InvitesStoreEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class InvitationFailedLogFlow(private val upstream: Flow<Any?>) :
  Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(Collector(collector))
    }

    internal class Collector(private val downstream: FlowCollector<LogEventCommand>) :
        FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // The upstream type is Any?, so a null can reach this cast; it throws here, as does
            // any other event type.
            val failed = value as InvitesStoreEvent.InvitationForSelectedContactsFailed
            // Every argument is a constant, so nothing from the failed event is copied into the
            // logged event.
            val event = EventInfo(
                "InvitationForSelectedContactsFailed",
                "/invites",
                "UNKNOWN",
                1,
                listOf("failure"),
                emptyList()
            )
            downstream.emit(LogEventCommand(event, true, null))
        }
    }
}
