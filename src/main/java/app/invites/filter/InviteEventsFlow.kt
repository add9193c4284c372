/*
 * Turns each invite-link-generated store event from source into one analytics LogEventCommand.
 * Collecting this flow collects source through a wrapping collector that converts and forwards
 * each value in order, with no buffering or state of its own.
 */
package app.invites.filter

import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import analytics2.LogEventCommand
import app.ephone.invites.core.state.InvitesStoreEvent.InviteLinkGenerated
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class InviteEventsFlow(
    private val source: InviteLinkGeneratedFlow
): Flow<LogEventCommand> {
    override suspend fun collect(downstream: FlowCollector<LogEventCommand>) {
        source.collect(InviteEventsFlowCollector(downstream))
    }

    class InviteEventsFlowCollector<T>(
        private val downstream: FlowCollector<LogEventCommand>
    ): FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Precondition: source emits only InviteLinkGenerated; any other value throws
            // ClassCastException and ends collection.
            val event = value as InviteLinkGenerated
            // The account id and invite link are both encoded as JSON elements for the event
            // parameters, and the event is tagged success.
            downstream.emit(
                LogEventCommand(
                    EventInfo(
                        "InviteLinkGenerated",
                        "/invites",
                        "UNKNOWN",
                        1,
                        listOf("success"),
                        listOf(
                            EventParam("accountId", Json.encodeToJsonElement(event.accountId)),
                            EventParam("inviteLink", Json.encodeToJsonElement(event.inviteLink))
                        )
                    ),
                    true,
                    null
                )
            )
        }
    }
}
