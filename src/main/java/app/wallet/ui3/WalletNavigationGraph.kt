package app.wallet.ui3

import androidx.compose.runtime.Composable
import app.ephone.navigation.models.RouteParam
import app.wallet.ui.showWalletContent
import arrow.core.Option
import navigation.ComposableRoute
import wallet.WalletActions
import wallet.presentation.WalletPagePresenter

/**
 * The wallet home page (/services/wallet): the presenter's model drawn by showWalletContent, its
 * commands going to the wallet actions.
 */
class WalletNavigationGraph(
    private val presenter: WalletPagePresenter,
    private val actions: WalletActions,
) : ComposableRoute {
    @Composable
    override fun renderRoute(param: Option<RouteParam>) {
        showWalletContent(model = presenter.observeState().value, controller = actions)
    }
}
