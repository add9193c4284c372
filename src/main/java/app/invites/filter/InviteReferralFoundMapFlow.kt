/*
 * Maps each value of an InviteLinkCopiedFlow to one analytics LogEventCommand. collect wraps the
 * downstream collector in a new InviteLinkCopiedCollector and gives it to upstream, so the mapping
 * runs inside upstream's emit calls, one command per event, in order.
 */
package app.invites.filter

import analytics2.LogEventCommand
import kotlinx.serialization.json.encodeToJsonElement
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.invites.core.state.InvitesStoreEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class InviteReferralFoundMapFlow(
    upstream: InviteReferralFoundFlow,
) : Flow<LogEventCommand> {
    /**
     * Widened to Flow<*> so that it can be collected by a FlowCollector<Any?>, which is what the
     * nested collector implements.
     */
    private val upstream: Flow<*> = upstream

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(collector = InviteReferralFoundCollector(downstream = collector))
    }

    /**
     * `InviteReferralFound`-only collector for [InviteReferralFoundMapFlow].
     *
     * This collector maps InvitesStoreEvent.InviteReferralFound to LogEventCommand for analytics.
     * It puts the JSON-encoded referral code of the event into the analytics command.
     */
    class InviteReferralFoundCollector(
        private val downstream: FlowCollector<LogEventCommand>
    ) : FlowCollector<Any?> {
        override suspend fun emit(
            value: Any?
        ) {
            // The cast throws for anything but InviteReferralFound, null included, ending the
            // whole collection; upstream must emit only that type.
            val event = value as InvitesStoreEvent.InviteReferralFound

            // Create analytics event mapping
            val analyticsEvent = LogEventCommand(
                EventInfo(
                    "InviteReferralFound",
                    "/invites",
                    "UNKNOWN",
                    1,
                    emptyList(),
                    listOf(
                        EventParam(
                            "referralCode",
                            Json.encodeToJsonElement(event.referralCode),
                        )
                    ),
                ),
                true,
                null,
            )

            // Suspends until the downstream collector has handled the command, so upstream cannot
            // emit its next event before then.
            downstream.emit(value = analyticsEvent)
        }
    }
}
