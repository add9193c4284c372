package pages

import androidx.compose.runtime.Composable
import app.wallet.ui2.ActionCategoryPage
import wallet.WalletActionActions
import wallet.presentation.WalletActionCategoryPagePresenter

/**
 * The wallet action-category page (/services/wallet/category): the presenter's model drawn by
 * ActionCategoryPage, its commands going to the wallet action handler.
 */
class WalletActionCategoryPage(
    private val presenter: WalletActionCategoryPagePresenter,
    private val actions: WalletActionActions,
) {
    @Composable
    fun Content() {
        ActionCategoryPage(model = presenter.observeState().value, controller = actions)
    }
}
