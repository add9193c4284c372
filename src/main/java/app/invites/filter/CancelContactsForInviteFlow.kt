/*
 * Turns each upstream value into one analytics log command for the cancel-contacts-for-invite
 * event, one output per input and in upstream order. Nothing runs until collect is called, and
 * each collect call starts its own upstream collection through a fresh Collector.
 */
package app.invites.filter

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import app.ephone.invites.core.state.InvitesStoreEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CancelContactsForInviteFlow(private val upstream: Flow<Any?>) :
  Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(Collector(collector))
    }

    internal class Collector(private val downstream: FlowCollector<LogEventCommand>) :
        FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Any value other than a CancelContactsForInvite, null included, throws here and ends
            // the whole collection.
            val invite = value as InvitesStoreEvent.CancelContactsForInvite
            val event = EventInfo(
                "CancelContactsForInvite",
                "/invites",
                "UNKNOWN",
                1,
                emptyList(),
                emptyList()
            )
            downstream.emit(LogEventCommand(event, true, null))
        }
    }
}
