/*
 * Turns each invite-link-shared event from the upstream into one analytics log command. Collecting
 * wraps the downstream collector in a private collector. That collector builds an EventInfo with a
 * fixed name and path and a single parameter holding the event's referral link.
 */
package app.invites.filter

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.invites.core.state.InvitesStoreEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json as JsonFormat
import kotlinx.serialization.json.encodeToJsonElement

class InviteLinkSharedEventFlow(
    private val upstream: InviteLinkSharedFlow,
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(InviteLinkSharedCollector(collector))
    }

    /**
     * This collector accepts only InviteLinkShared events, so the upstream must emit exactly that
     * type; nothing is filtered here.
     */
    private class InviteLinkSharedCollector(private val collector: FlowCollector<LogEventCommand>) : FlowCollector<InvitesStoreEvent.InviteLinkShared> {
        override suspend fun emit(value: InvitesStoreEvent.InviteLinkShared) {
            // Each upstream value produces exactly one emission, and this call suspends until the
            // downstream collector has handled it.
            collector.emit(
                value = LogEventCommand(
                    EventInfo(
                        "InviteLinkShared",
                        "/invites",
                        "UNKNOWN",
                        1,
                        emptyList(),
                        listOf(
                            EventParam(
                                "referralLink",
                                // the referral link is stored in its serialized form
                                JsonFormat.Default.encodeToJsonElement(
                                    value.referralLink,
                                ),
                            )
                        )
                    ),
                    true,
                    null,
                )
            )
        }
    }
}
