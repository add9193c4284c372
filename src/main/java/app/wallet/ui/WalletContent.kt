/*
 * Renders WalletSettings from the current screen state and wraps each presenter callback in a
 * small function object. The heading shows only in the EmptyState status and the unlink option
 * only in Home. In any other status, both are hidden.
 */
package app.wallet.ui

import androidx.compose.runtime.Composable
import app.ephone.wallet.core.state.WalletStatus
import wallet.WalletActions

class WalletContent(val state: WalletScreenState, val presenter: WalletActions) {
    @Composable
    fun Content() {
        val selectedWallet = state.selectedWallet
        val wallets = state.wallets
        val accountState = state.accountState
        WalletSettings(
            config = selectedWallet,
            configs = wallets,
            showHeading = accountState is WalletStatus.EmptyState,
            showUnlink = accountState is WalletStatus.Home,
            onConfigSelected = ConfigSelectedHandler(presenter),
            onUnlink = UnlinkAccountDialogAction(presenter),
            onChangePin = ChangePinDialogAction(presenter),
            onBack = OnBackReference(presenter)
        )
    }
}
