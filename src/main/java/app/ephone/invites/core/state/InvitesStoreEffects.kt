/*
 * Builds one combined stream of invite-store side effects from the event stream of the
 * InvitesStoreEventProcessor that Koin resolves. The same eventFlow goes into fifteen first-stage
 * wrappers. Each wrapper's output becomes the only input of a second-stage wrapper, and all
 * fifteen second-stage flows are merged into the single returned flow. Koin must be started before
 * getEventFlow is called, because the processor is looked up on every call rather than when the
 * object is created.
 */
package app.ephone.invites.core.state

import analytics.EventFlowSource
import navigation2.KoinHolder
import app.invites.filter.CancelContactsForInviteFilterFlow
import app.invites.filter.CancelContactsForInviteFlow
import app.invites.filter.ContactsSelectedEventFlow
import app.invites.filter.ContactsSelectedLogFlow
import app.invites.filter.InvitationFailedLogFlow
import app.invites.filter.InvitationFailedFlow
import app.invites.filter.InvitationSentEventFlow
import app.invites.filter.InvitationSentLogFlow
import app.invites.filter.InvitesStoreEventProcessor
import app.invites.filter.InviteEventsFlow
import app.invites.filter.InviteFailureEventsFlow
import app.invites.filter.InviteLinkCopiedFlow
import app.invites.filter.InviteLinkCopiedMapFlow
import app.invites.filter.InviteLinkFailedFlow
import app.invites.filter.InviteLinkGeneratedFlow
import app.invites.filter.InviteLinkRequestFlow
import app.invites.filter.InviteLinkRequestedFilterFlow
import app.invites.filter.InviteLinkSharedEventFlow
import app.invites.filter.InviteLinkSharedFlow
import app.invites.filter.InviteReferralFoundFlow
import app.invites.filter.InviteReferralFoundMapFlow
import app.invites.filter.InviteStatFailedFlow
import app.invites.filter.InviteStatFailedFilterFlow
import app.invites.filter.InviteStatLoadRequestedFlow
import app.invites.filter.InviteStatLoadRequestedFilterFlow
import app.invites.filter.InviteStatLoadedFlow
import app.invites.filter.InviteStatLoadedFilterFlow
import app.invites.filter.SelectContactsForInviteFilterFlow
import app.invites.filter.SelectContactsRequestFlow
import app.invites.filter.SendInvitesRequestedEventFlow
import app.invites.filter.SendInvitesRequestedLogFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge

/**
 * A singleton EventFlowSource, so every caller shares this one instance while each getEventFlow
 * call builds a fresh merged flow.
 */
object InvitesStoreEffects: EventFlowSource {
    /**
     * The return type is star-projected, so the merged branches may emit different element types
     * and callers see only untyped values.
     */
    override fun getEventFlow(): Flow<*>
        {
            // If KoinHolder.koin is null, error throws IllegalStateException at call time and no
            // flow is built.
            val koin = KoinHolder.koin ?: error("KoinApplication has not been started")
            // The processor is resolved again on every call, so its Koin definition decides
            // whether callers share one eventFlow instance.
            val eventProcessor = koin.get<InvitesStoreEventProcessor>()
            // merge collects every branch concurrently, so each wrapper chain collects eventFlow
            // on its own, and emissions from different branches have no fixed order between them.
            return eventProcessor.eventFlow.let { eventFlow ->
                merge(
                    InviteLinkRequestedFilterFlow(eventFlow).let {
                        // Every merge argument has this shape: the outer wrapper takes eventFlow
                        // directly, and the inner one receives only that wrapper's output. Adding
                        // an effect means adding another such pair to the merge call.
                        InviteLinkRequestFlow(it)
                    },
                    InviteLinkGeneratedFlow(eventFlow).let {
                        InviteEventsFlow(it)
                    },
                    InviteLinkFailedFlow(eventFlow).let {
                        InviteFailureEventsFlow(it)
                    },
                    InviteStatLoadRequestedFilterFlow(eventFlow).let {
                        InviteStatLoadRequestedFlow(it)
                    },
                    InviteStatFailedFilterFlow(eventFlow).let {
                        InviteStatFailedFlow(it)
                    },
                    InviteStatLoadedFilterFlow(eventFlow).let {
                        InviteStatLoadedFlow(it)
                    },
                    InviteReferralFoundFlow(eventFlow).let {
                        InviteReferralFoundMapFlow(it)
                    },
                    InviteLinkCopiedFlow(eventFlow).let {
                        InviteLinkCopiedMapFlow(it)
                    },
                    InviteLinkSharedFlow(eventFlow).let {
                        InviteLinkSharedEventFlow(it)
                    },
                    SelectContactsForInviteFilterFlow(eventFlow).let {
                        SelectContactsRequestFlow(it)
                    },
                    CancelContactsForInviteFilterFlow(eventFlow).let {
                        CancelContactsForInviteFlow(it)
                    },
                    ContactsSelectedEventFlow(eventFlow).let {
                        ContactsSelectedLogFlow(it)
                    },
                    SendInvitesRequestedEventFlow(eventFlow).let {
                        SendInvitesRequestedLogFlow(it)
                    },
                    InvitationSentEventFlow(eventFlow).let {
                        InvitationSentLogFlow(it)
                    },
                    InvitationFailedFlow(eventFlow).let {
                        InvitationFailedLogFlow(it)
                    }
                )
            }
        }
}
