/*
 * Maps account list screen callbacks onto the account store. Continuing dispatches an add-account
 * request, selection dispatches the chosen id, and back pops the current entry from the shared
 * NavigationStore.
 */
package account.controllers

import app.auth2.AccountScreenCallbacks
import app.ephone.feature.account.state.account.AccountStore
import app.ephone.feature.account.state.account.AccountStoreEvents
import app.ephone.navigation.state.NavigationStore

internal class AccountListPageControllerImpl(
    private val accountStore: AccountStore
): AccountScreenCallbacks {
    override fun onContinueRequested() {
        accountStore.dispatch(AccountStoreEvents.AddAccountRequested)
    }

    /**
     * The id is not checked here; it is wrapped in AccountSelected exactly as given.
     */
    override fun onAccountSelected(accountId: String) {
        accountStore.dispatch(AccountStoreEvents.AccountSelected(accountId))
    }

    override fun onBackRequested() {
        NavigationStore.popCurrent()
    }
}
