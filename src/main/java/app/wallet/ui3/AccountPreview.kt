package app.wallet.ui3

import androidx.compose.runtime.Composable
import app.airtime.ui.BuyAirtimePage
import app.ephone.navigation.models.RouteParam
import arrow.core.Option
import navigation.ComposableRoute
import org.koin.compose.koinInject
import wallet.BuyAirtimeActions
import wallet.presentation.BuyAirtimePagePresenter

/**
 * The wallet's buy-airtime page (/services/wallet/buy-airtime): the presenter's model drawn by
 * BuyAirtimePage, its commands going to the wallet's airtime actions.
 */
class AccountPreview : ComposableRoute {
    @Composable
    override fun renderRoute(param: Option<RouteParam>) {
        val presenter = koinInject<BuyAirtimePagePresenter>()
        BuyAirtimePage(model = presenter.observeState().value, controller = koinInject<BuyAirtimeActions>())
    }
}
