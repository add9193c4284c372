/*
 * Works like the success flow but for failures: each invite-link-generation-failed event from
 * source becomes one analytics LogEventCommand, which a stateless wrapping collector forwards in
 * order.
 */
package app.invites.filter

import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import analytics2.LogEventCommand
import app.ephone.invites.core.state.InvitesStoreEvent.InviteLinkGenerationFailed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class InviteFailureEventsFlow(
    private val source: InviteLinkFailedFlow
): Flow<LogEventCommand> {
    override suspend fun collect(downstream: FlowCollector<LogEventCommand>) {
        source.collect(InviteFailureEventsFlowCollector(downstream))
    }

    class InviteFailureEventsFlowCollector<T>(
        private val downstream: FlowCollector<LogEventCommand>
    ): FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Any value that is not InviteLinkGenerationFailed throws ClassCastException here,
            // which ends collection.
            val event = value as InviteLinkGenerationFailed
            // Only the account id is sent as a parameter, encoded as JSON, and the event is tagged
            // failure.
            downstream.emit(
                LogEventCommand(
                    EventInfo(
                        "InviteLinkGenerationFailed",
                        "/invites",
                        "UNKNOWN",
                        1,
                        listOf("failure"),
                        listOf(EventParam("accountId", Json.encodeToJsonElement(event.accountId)))
                    ),
                    true,
                    null
                )
            )
        }
    }
}
