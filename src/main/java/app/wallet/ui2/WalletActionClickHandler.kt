/*
 * Click callback for one wallet action row. It reports the chosen action to the view model
 * together with the page's config and account ids.
 */
package app.wallet.ui2

import app.ephone.wallet.core.domain.models.WalletAction
import wallet.WalletActionActions

class WalletActionClickHandler(
    val state: WalletActionCategoryPageModel,
    val viewModel: WalletActionActions,
    val action: WalletAction
) : () -> Unit {
    override fun invoke() {
        // A null config or account still reaches the view model, with its id replaced by an empty
        // string.
        val id: String = state.config?.id ?: ""
        val id2 = state.account?.id ?: ""
        viewModel.onActionSelected(id, id2, this.action)
    }
}
