package app.invites.filter

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.invites.core.state.InvitesStoreEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

// Turns every InviteLinkRequested event of the upstream flow into one analytics log command.
class InviteLinkRequestFlow(private val upstream: InviteLinkRequestedFilterFlow) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect { value ->
            val event = value as InvitesStoreEvent.InviteLinkRequested
            collector.emit(
                LogEventCommand(
                    EventInfo(
                        "InviteLinkRequested",
                        "/invites",
                        "UNKNOWN",
                        1,
                        listOf("request"),
                        listOf(EventParam("accountId", Json.encodeToJsonElement(event.accountId))),
                    ),
                    true,
                    null,
                )
            )
        }
    }
}
