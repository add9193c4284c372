/*
 * Pure reducer that maps each InvitesStoreEvent onto a new InvitesStoreState through copy and
 * never changes the incoming state. The when is used as an expression with no else branch, so
 * every new event type needs its own branch here before this compiles.
 */
package app.ephone.invites.core.state

import app.ephone.invites.core.state.InvitesStoreEvent.*
import optional.toOptional
import app.invites.filter.InvitesStoreState
import optional.Empty
import redux.Reducer

object InvitesStoreReducer : Reducer<InvitesStoreState, InvitesStoreEvent> {
    override fun reduce(state: InvitesStoreState, event: InvitesStoreEvent): InvitesStoreState {
        return when(event) {
            is InviteLinkGenerated -> {
                // Map plus a pair replaces any link already stored for that account:
                // generatedLinks {a→L1} plus (a to L2) gives {a→L2}.
                state.copy(generatedLinks = state.generatedLinks + (event.accountId to event.inviteLink))
            }
            /**
             * When stat loaded update account stat list stat as well
             */
            is InviteStatLoaded -> {
                // A successful load clears the error and the loading flag together with storing
                // the stat.
                state.copy(
                    accountStats = state.accountStats + (event.accountId to event.stat),
                    statLoadingError = Empty.IdleState,
                    statLoading = false
                )
            }
            is InviteStatFailed -> {
                // Earlier accountStats entries are kept, and only the error and loading flag
                // change.
                state.copy(
                    statLoadingError = event.failure.toOptional(),
                    statLoading = false
                )
            }
            is InviteStatLoadRequested -> {
                // Resets the error when a load starts, so a failure from an earlier load does not
                // stay in state while this one runs.
                state.copy(
                    statLoadingError = Empty.IdleState,
                    statLoading = true
                )
            }
            /**
             * Not mutating state reducing invite link requested and invite link failure
             */
            is InviteLinkRequested, is InviteLinkGenerationFailed, is InviteReferralFound,
            is InviteLinkCopied,
            is InviteLinkShared -> {
                // Returns the incoming instance unchanged.
                state
            }

            CancelContactsForInvite -> {
                // Cancelling both drops any chosen contacts and leaves selection mode.
                state.copy(
                    selectedContacts = emptySet(),
                    inInviteContactSelectionMode = false
                )
            }
            is ContactsForInviteSelected -> {
                // Replaces the whole selection with the event's set rather than adding to it, and
                // leaves selection mode.
                state.copy(
                    selectedContacts = event.contacts,
                    inInviteContactSelectionMode = false
                )
            }
            InvitationForSelectedContactsFailed -> {
                // Only the sending flag resets, and selectedContacts stays as it was.
                state.copy(sendingInvite = false)
            }
            InvitationForSelectedContactsSent -> {
                // A successful send clears the selection and marks the invite card dismissed in
                // the same step.
                state.copy(
                    sendingInvite = false,
                    selectedContacts = emptySet(),
                    isInviteCardDismissed = true
                )
            }
            SelectContactsForInviteRequested -> {
                // Only enters selection mode, and any earlier selectedContacts stay until replaced
                // or cleared.
                state.copy(inInviteContactSelectionMode = true)
            }
            SendInvitesForContactsRequested -> {
                // sendingInvite stays true until an InvitationForSelectedContactsSent or
                // InvitationForSelectedContactsFailed event resets it.
                state.copy(
                    sendingInvite = true
                )
            }
            is CheckReferralCodeRequested,
            InviteReferralNotFound -> {
                /**
                 * REFERRAL NOT FOUND
                 */
                state
            }
        }
    }
}
