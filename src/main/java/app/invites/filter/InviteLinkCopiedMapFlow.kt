/*
 * Maps each value of an InviteReferralFoundFlow to one analytics LogEventCommand. collect wraps
 * the downstream collector in a new InviteReferralFoundCollector and gives it to upstream, so the
 * mapping runs inside upstream's emit calls, one command per event, in order.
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

class InviteLinkCopiedMapFlow(
    upstream: InviteLinkCopiedFlow,
) : Flow<LogEventCommand> {
    /**
     * Widened to Flow<*> so that it can be collected by a FlowCollector<Any?>, which is what the
     * nested collector implements.
     */
    private val upstream: Flow<*> = upstream

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(collector = InviteLinkCopiedCollector(downstream = collector))
    }

    /**
     * `InviteLinkCopied`-only collector for [InviteLinkCopiedMapFlow].
     *
     * This collector maps InvitesStoreEvent.InviteLinkCopied to LogEventCommand for analytics.
     * It puts the JSON-encoded referral link of the event into the analytics command.
     */
    class InviteLinkCopiedCollector(
        private val downstream: FlowCollector<LogEventCommand>
    ) : FlowCollector<Any?> {
        /**
         * Upstream must emit only InviteLinkCopied values; any other value, null included, fails
         * the cast below and the exception ends collection.
         */
        override suspend fun emit(
            value: Any?
        ) {
            val event = value as InvitesStoreEvent.InviteLinkCopied

            // Create analytics event mapping
            val analyticsEvent = LogEventCommand(
                EventInfo(
                    "InviteLinkCopied",
                    "/invites",
                    "UNKNOWN",
                    1,
                    emptyList(),
                    listOf(
                        EventParam(
                            "referralLink",
                            Json.encodeToJsonElement(event.referralLink),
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
