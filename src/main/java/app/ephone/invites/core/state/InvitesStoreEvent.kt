/*
 * Defines the sealed set of invites-store events: requests for contacts, invite links, stats and
 * referral checks, plus the result events that InvitesStoreHandler dispatches after its repository
 * calls.
 */
package app.ephone.invites.core.state

import redux.Event
import app.invites.stats.InviteLookupResult
import app.invites.stats.Stat

sealed interface InvitesStoreEvent : Event {
  object SelectContactsForInviteRequested : InvitesStoreEvent

  object SendInvitesForContactsRequested : InvitesStoreEvent

  object CancelContactsForInvite : InvitesStoreEvent

  /**
   * Held as a Set, so a pair selected twice is kept only once.
   */
  data class ContactsForInviteSelected(val contacts: Set<Pair<String, String>>) : InvitesStoreEvent

  object InvitationForSelectedContactsSent : InvitesStoreEvent
  object InvitationForSelectedContactsFailed : InvitesStoreEvent

  data class InviteLinkRequested(val accountId: String) : InvitesStoreEvent
  data class InviteStatLoadRequested(val accountId: String) : InvitesStoreEvent

  data class InviteStatLoaded(val accountId: String, val stat: Stat) : InvitesStoreEvent
  /**
   * Unlike InviteStatLoaded, this carries no accountId, so the account whose stat failed cannot be
   * read from this event.
   */
  data class InviteStatFailed(val failure: InviteLookupResult) : InvitesStoreEvent

  data class InviteLinkGenerated(
    val accountId: String,
    val inviteLink: String,
  ) : InvitesStoreEvent

  data class InviteLinkGenerationFailed(
    val accountId: String,
  ) : InvitesStoreEvent

  data class InviteLinkCopied(val referralLink: String) : InvitesStoreEvent
  data class InviteLinkShared(val referralLink: String) : InvitesStoreEvent

  /**
   * Dispatched when getSessionId returns a value; the handler then passes the code to store.
   */
  data class InviteReferralFound(
    val referralCode: String,
  ) : InvitesStoreEvent

  object InviteReferralNotFound : InvitesStoreEvent
  object CheckReferralCodeRequested : InvitesStoreEvent
}
