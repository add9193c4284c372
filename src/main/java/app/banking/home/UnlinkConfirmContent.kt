/*
 * Shows the unlink confirmation dialog with localized title and body. Cancel is wired to
 * ResetAction and confirm to ActionCallback, both built on the same view model.
 */
package app.banking.home

import androidx.compose.runtime.Composable
import app.ephone.banking.core.state.BankStatus.Home
import app.wallet.ui.ConfirmDialog
import lanmetec.BankHomeHandler
import i18n.localizeComposable

class UnlinkConfirmContent(
    private val state: AccountSummaryState,
    private val viewModel: BankHomeHandler,
) {
    @Composable
    operator fun invoke() {
        // The spinner shows only when the account state is Home with unlinking true; any non-Home
        // state yields false.
        ConfirmDialog.Show(
            title = localizeComposable("app.banking.confirm_unlink.title"),
            content = localizeComposable("app.banking.confirm_unlink.body"),
            isLoading = (state.accountState as? Home)?.unlinking ?: false,
            onCancelled = ResetAction(viewModel),
            onConfirmed = ActionCallback(viewModel),
        )
    }
}
