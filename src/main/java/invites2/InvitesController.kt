/*
 * Implements the invite screen actions by turning each one into an InvitesStoreEvent and
 * dispatching it to the invites store. navigateBack is the only action that skips the store; it
 * pops the navigation stack instead. Link requests read the account store's current state, so they
 * act on whichever account is active at call time.
 */
package invites2

import app.ephone.feature.account.state.account.AccountStore
import app.ephone.invites.core.state.InvitesStoreEvent
import app.ephone.navigation.state.NavigationStore
import app.invites.filter.InvitesStoreEventProcessor

class InvitesController(
    private val invitesStore: InvitesStoreEventProcessor,
    private val accountStore: AccountStore
) : InvitesActions {

    /**
     * The selected contact pairs are forwarded unchanged inside the event.
     */
    override fun onContactsSelected(contacts: Set<Pair<String, String>>) {
        InvitesStoreEvent.ContactsForInviteSelected(contacts)
            .also(invitesStore::dispatch)
    }

    override fun requestInviteLink() {
        accountStore.getCurrentState()
            .activeAccount
            .map { account ->
                InvitesStoreEvent.InviteStatLoadRequested(
                    account.accountId
                ).also(invitesStore::dispatch)
                // The stats load request is dispatched before the link request, and both carry the
                // same account id.
                invitesStore.dispatch(
                    InvitesStoreEvent.InviteLinkRequested(
                        account.accountId
                    )
                )
            }
    }

    override fun copyInviteLink(link: String) {
        InvitesStoreEvent.InviteLinkCopied(
            referralLink = link
        ).also(invitesStore::dispatch)
    }

    override fun requestContactSelection() {
        InvitesStoreEvent.SelectContactsForInviteRequested
            .also(invitesStore::dispatch)
    }

    override fun cancelContactSelection() {
        InvitesStoreEvent.CancelContactsForInvite
            .also(invitesStore::dispatch)
    }

    override fun navigateBack() {
        // Goes straight to the navigation launcher rather than through the invites store.
        NavigationStore.NavigationStoreLauncher.popCurrent()
    }

    override fun shareInviteLink(link: String) {
        InvitesStoreEvent.InviteLinkShared(
            link
        ).also(invitesStore::dispatch)
    }

    override fun sendInvites() {
        InvitesStoreEvent.SendInvitesForContactsRequested
            .also(invitesStore::dispatch)
    }

}
