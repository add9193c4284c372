package app.wallet.ui3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.airtime.ui.BuyAirtimePage
import app.ephone.navigation.models.RouteParam
import app.ephone.navigation.routes.WalletBuyAirtimeRouteParam
import app.ephone.wallet.core.state.airtime.WalletBuyAirtimeEvents
import arrow.core.Option
import arrow.core.getOrElse
import navigation.ComposableRoute
import org.koin.compose.koinInject
import viewmodel.WalletBuyAirtimeViewModel
import wallet.BuyAirtimeActions
import wallet.presentation.BuyAirtimePagePresenter

/**
 * The wallet's buy-airtime page (/services/wallet/buy-airtime): the presenter's model drawn by
 * BuyAirtimePage, its commands going to the wallet's airtime actions.
 */
class AccountPreview : ComposableRoute {
    @Composable
    override fun renderRoute(param: Option<RouteParam>) {
        val airtimeStore = koinInject<WalletBuyAirtimeViewModel>()
        // Navigating here without a route value throws with this message.
        val routeParam = requireNotNull(param.getOrElse { null } as? WalletBuyAirtimeRouteParam) {
            "WalletBuyAirtimeRouteParam is required"
        }

        // Keyed on Unit, so the wallet's config is asked for once when the route enters
        // composition, as the bank's buy-airtime route does; a number and amount given by the
        // caller (ExternalViews.SendButton) go in after it.
        LaunchedEffect(Unit) {
            airtimeStore.dispatch(WalletBuyAirtimeEvents.LoadConfigRequested(configId = routeParam.walletConfigId))
            routeParam.toPhoneNumber?.let { airtimeStore.dispatch(WalletBuyAirtimeEvents.OthersPhoneNumberChanged(phoneNumber = it)) }
            routeParam.amount?.let { airtimeStore.dispatch(WalletBuyAirtimeEvents.AmountChanged(amount = "${it.toFloat()}")) }
        }

        val presenter = koinInject<BuyAirtimePagePresenter>()
        BuyAirtimePage(model = presenter.observeState().value, controller = koinInject<BuyAirtimeActions>())
    }
}
