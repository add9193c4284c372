/*
 * Connects the account service's getAllAccounts stream to a callback supplied by the caller, by
 * wrapping the callback in an AccountLoadedCollector and passing that to collect.
 */
package app.ephone.feature.account.state.account

import app.account.state.AccountLoadedCollector
import kotlinx.coroutines.flow.f0_2
import flow.collect.r_2

class OnAccountLoadedCollector(
    private val store: AccountStoreEffect,
    private val callback: (AccountStoreEvents) -> Unit,
) {
    // Forwards every AccountLoaded event of the accounts flow to the callback.
    suspend fun collectAccounts() {
        // collectAccounts returns only once this collect call returns.
        store.accountManagerService.getAllAccounts().collect(
            AccountLoadedCollector(
                collector =
                    f0_2.a(callback, r_2.m),
            ),
        )
    }
}
