package app.wallet.ui3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.ephone.wallet.core.state.WalletEvents
import app.ephone.navigation.models.RouteParam
import app.wallet.ui.showWalletContent
import arrow.core.Option
import navigation.ComposableRoute
import wallet.WalletActions
import wallet.presentation.WalletPagePresenter

/**
 * The wallet home page (/services/wallet): the presenter's model drawn by showWalletContent, its
 * commands going to the wallet actions. The page tells the wallet store (the one the presenter reads)
 * Opened once, which loads the configs and accounts, as bankscreens.BankLinkScreen does for the bank.
 */
class WalletNavigationGraph(
    private val presenter: WalletPagePresenter,
    private val actions: WalletActions,
) : ComposableRoute {
    @Composable
    override fun renderRoute(param: Option<RouteParam>) {
        LaunchedEffect(Unit) { presenter.store.dispatch(WalletEvents.Opened) }
        showWalletContent(model = presenter.observeState().value, controller = actions)
    }
}
