/*
 * Runs the side effects of invites-store events: each handled event calls EventRepository, and
 * request events then dispatch a success or failure event back to the store. Referral-found,
 * link-copied and link-shared events only touch the repository. Any other event falls to the else
 * branch and does nothing. The handler receives the state before and after the event, but only the
 * contact-send branch reads it.
 */
package app.ephone.invites.core.state

import app.invites.filter.InvitesStoreState
import redux.Middleware
import app.storage.EventRepository

/**
 * Performs the side effects of [InvitesStoreEvent]s.
 */
class InvitesStoreHandler(
  private val invitesRepository: EventRepository,
) : Middleware<InvitesStoreState, InvitesStoreEvent> {
  override suspend fun onEvent(
    dispatch: (InvitesStoreEvent) -> Unit,
    event: InvitesStoreEvent,
    prevState: InvitesStoreState,
    nextState: InvitesStoreState,
  ) {
    when (event) {

      is InvitesStoreEvent.InviteLinkRequested -> {
        val linkKey = invitesRepository.resolveKey(event.accountId)

        // A blank key dispatches InviteLinkGenerationFailed instead of building a link with no
        // usable key.
        if (linkKey.isNotBlank()) {
          dispatch(
            InvitesStoreEvent.InviteLinkGenerated(
              event.accountId,
              inviteLink = "https://referral.example/r/$linkKey",
            ),
          )
        } else {
          dispatch(InvitesStoreEvent.InviteLinkGenerationFailed(event.accountId))
        }
      }

      is InvitesStoreEvent.InviteStatLoadRequested -> {
        invitesRepository
          .loadEventWithParams(event.accountId)
          .fold(
            onSuccess = { dispatch(InvitesStoreEvent.InviteStatLoaded(event.accountId, it)) },
            onFailure = { dispatch(InvitesStoreEvent.InviteStatFailed(it)) },
          )
      }

      is InvitesStoreEvent.InviteReferralFound -> {
        invitesRepository.store(event.referralCode)
      }

      is InvitesStoreEvent.InviteLinkCopied -> {
        invitesRepository.evict(event.referralLink)
      }

      is InvitesStoreEvent.InviteLinkShared -> {
        invitesRepository.remove(event.referralLink)
      }

      is InvitesStoreEvent.SendInvitesForContactsRequested -> {
        // Reads nextState, so the selection is the state after this event. Either outcome is
        // reported as an event with no fields, so the error itself is not passed on.
        invitesRepository
          .upsertProperties(nextState.selectedContacts)
          .fold(
            onSuccess = { dispatch(InvitesStoreEvent.InvitationForSelectedContactsSent) },
            onFailure = { dispatch(InvitesStoreEvent.InvitationForSelectedContactsFailed) },
          )
      }

      is InvitesStoreEvent.CheckReferralCodeRequested -> {
        // A non-null session id is dispatched as a found referral code, and that event's own
        // branch passes it to store; null dispatches InviteReferralNotFound.
        invitesRepository.getSessionId()?.let {
          dispatch(InvitesStoreEvent.InviteReferralFound(it))
        } ?: dispatch(InvitesStoreEvent.InviteReferralNotFound)
      }

      else -> Unit
    }
  }

}
