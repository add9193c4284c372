/*
 * Turns events into new state: load and subscribe requests set isLoading, each loaded event stores
 * its list and clears isLoading, and any other event returns the state unchanged.
 */
package app.ephone.banking.core.state

import app.bank.analytics.BankEntityState
import redux.Reducer

object BankEntityReducer : Reducer<BankEntityState, BankEntityEvent> {
    override fun reduce(
        state: BankEntityState,
        event: BankEntityEvent
    ): BankEntityState =
        when (event) {
            is BankEntityEvent.BanksLoaded ->
                state.copy(isLoading = false, banks = event.banks)

            // Both loaded events clear isLoading, so the flag turns false when either the banks or
            // the accounts arrive first.
            BankEntityEvent.LoadRequested ->
                state.copy(isLoading = true)

            BankEntityEvent.SubscribeRequested ->
                state.copy(isLoading = true)

            is BankEntityEvent.BankAccountsLoaded ->
                state.copy(isLoading = false, accounts = event.bankAccounts)

            else -> state
        }
}
