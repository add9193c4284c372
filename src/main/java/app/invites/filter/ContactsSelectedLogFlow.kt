/*
 * Maps each upstream value, one to one and in order, to a log command for the contacts-selected
 * event, built fresh per value with no shared state. Collecting wraps the caller's collector in
 * Collector, so every emit runs inside the upstream's own collection.
 */
package app.invites.filter

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import app.ephone.invites.core.state.InvitesStoreEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ContactsSelectedLogFlow(private val upstream: Flow<Any>) :
  Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(Collector(collector))
    }

    internal class Collector(private val downstream: FlowCollector<LogEventCommand>) :
        FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // A value of any other type throws ClassCastException here and stops the collection.
            val selected = value as InvitesStoreEvent.ContactsForInviteSelected
            val event = EventInfo(
                "ContactsForInviteSelected",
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
