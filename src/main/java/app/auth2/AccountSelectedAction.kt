/*
 * Runs when an account is picked in the switcher menu. It first closes the menu by setting the
 * shared flag to false, then sends ActiveAccountChanged for that account to the store.
 */
package app.auth2

import androidx.compose.runtime.MutableState
import app.ephone.feature.account.state.account.AccountStore
import app.ephone.feature.account.state.account.AccountStoreEvents
import account.SignedInAccount

internal class AccountSelectedAction(
    private val accountStore: AccountStore,
    private val account: SignedInAccount,
    private val visibleState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        visibleState.value = false
        accountStore.dispatch(AccountStoreEvents.ActiveAccountChanged(account))
    }
}
