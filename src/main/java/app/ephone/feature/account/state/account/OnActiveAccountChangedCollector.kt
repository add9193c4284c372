/*
 * Routes the account service's getActiveAccount stream to a callback supplied by the caller, by
 * wrapping the callback in an ActiveAccountChangedCollector that is passed to collect.
 */
package app.ephone.feature.account.state.account

import app.account.state.ActiveAccountChangedCollector
import kotlinx.coroutines.flow.f0_2
import flow.collect.r_2

class OnActiveAccountChangedCollector(
    private val store: AccountStoreEffect,
    private val callback: (AccountStoreEvents) -> Unit,
) {
    // Forwards every ActiveAccountChanged event of the active-account flow to the callback.
    suspend fun collectAccounts() {
        // The collector goes in through the named argument collector, and collectAccounts returns
        // only once this collect call returns.
        store.accountManagerService.getActiveAccount().collect(
            collector =
                ActiveAccountChangedCollector(
                    collector =
                        f0_2.a(callback, r_2.m),
                ),
        )
    }
}
