/*
 * Shows the unlink confirmation dialog with a localized title and body. Cancelling asks the wallet
 * actions to hide the dialog, and confirming asks them to unlink.
 */
package app.wallet.ui

import androidx.compose.runtime.Composable
import app.ephone.wallet.core.state.WalletStatus
import app.ui.localizedString
import wallet.WalletActions

@Composable
internal fun ConfirmUnlinkDialog(state: WalletScreenState,
        viewModel: WalletActions) {
    // The loading spinner shows only while a Home status reports unlinking. Any other status
    // counts as not loading.
    val unlinking: Boolean =
        (state.accountState as? WalletStatus.Home)?.unlinking ?: false
    ConfirmDialog.Show(
        title = localizedString(key = "app.wallet.confirm_unlink.title", args = null),
        content = localizedString(key = "app.wallet.confirm_unlink.body", args = null),
        isLoading = unlinking,
        onCancelled = UnlinkAction(viewModel),
        onConfirmed = ConfirmAction(viewModel)
    )
}
