/*
 * Logs each send-invites request from upstream as one analytics command tagged "request". Values
 * pass from upstream to Collector.emit to downstream, one command per value, and an exception
 * thrown downstream propagates back out through the upstream's collect.
 */
package app.invites.filter

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import app.ephone.invites.core.state.InvitesStoreEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SendInvitesRequestedLogFlow(private val upstream: Flow<Any>) :
  Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(Collector(collector))
    }

    internal class Collector(private val downstream: FlowCollector<LogEventCommand>) :
        FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // This cast is the only check on input: a value of another type throws
            // ClassCastException here.
            val requested = value as InvitesStoreEvent.SendInvitesForContactsRequested
            val event = EventInfo(
                "SendInvitesForContactsRequested",
                "/invites",
                "UNKNOWN",
                1,
                listOf("request"),
                emptyList()
            )
            downstream.emit(LogEventCommand(event, true, null))
        }
    }
}
