/*
 * Maps events to new states without side effects. The two request events set isLoading, and each
 * Loaded event clears it and replaces either wallets or accounts. Every other event leaves the
 * state unchanged.
 */
package app.ephone.wallet.core.state

import redux.Reducer
import app.wallet.analytics.WalletEntityState

object WalletEntityReducer : Reducer<WalletEntityState, WalletEntityEvent> {
    override fun reduce(state: WalletEntityState, event: WalletEntityEvent): WalletEntityState =
        when (event) {
            is WalletEntityEvent.WalletsLoaded -> state.copy(isLoading = false, wallets = event.wallets)
            WalletEntityEvent.LoadRequested -> state.copy(isLoading = true)
            WalletEntityEvent.SubscribeRequested -> state.copy(isLoading = true)
            is WalletEntityEvent.WalletAccountsLoaded -> { state.copy(isLoading = false, accounts = event.walletAccounts) }
            else -> state
        }
}
