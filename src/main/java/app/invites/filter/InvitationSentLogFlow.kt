/*
 * Converts each upstream value into an analytics command for the invitation-sent event, tagged
 * with "success". Collector hands each command to the downstream collector before the next
 * upstream value is handled, since emit suspends until downstream returns.
 */
package app.invites.filter

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import app.ephone.invites.core.state.InvitesStoreEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class InvitationSentLogFlow(private val upstream: Flow<Any>) :
  Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(Collector(collector))
    }

    internal class Collector(private val downstream: FlowCollector<LogEventCommand>) :
        FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Only an InvitationForSelectedContactsSent passes; anything else throws and aborts
            // the flow.
            val sent = value as InvitesStoreEvent.InvitationForSelectedContactsSent
            // All arguments are fixed, so every sent event yields an EventInfo built from
            // identical arguments.
            val event = EventInfo(
                "InvitationForSelectedContactsSent",
                "/invites",
                "UNKNOWN",
                1,
                listOf("success"),
                emptyList()
            )
            downstream.emit(LogEventCommand(event, true, null))
        }
    }
}
