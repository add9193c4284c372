/*
 * Navigates to the buy-airtime flow, prefilled with the request's phone number and amount, using
 * the wallet configuration that the wallet selector store's default selector supplies. Depending
 * on hideAds, it either pushes the airtime route directly or passes it as a URL parameter of the
 * main wallet route.
 */
package al

import app.ephone.navigation.routes.WalletBuyAirtimeRouteParam
import app.ephone.navigation.routes.WalletBuyAirtimeTab
import app.ephone.navigation.routes.WalletRouteParam
import app.ephone.navigation.state.NavigationStore
import app.ephone.wallet.core.domain.models.WalletConfig
import app.ephone.wallet.core.state.selector.WalletSelectorStore
import navigation.NavDestination
import routes.WalletRoutes

/**
 * Only forNumber and amount are read from the view model; its callbacks, error and busy flag are
 * not used here.
 */
internal suspend fun openBuyAirtime(viewModel: BalanceTransferRequestViewModel) {

    // An amount string that does not parse as a float, e.g. "abc" or "", becomes 0f rather than
    // failing the navigation.
    WalletSelectorStore
        .withDefaultSelector { config: WalletConfig, hideAds: Boolean ->

            val target =
                NavDestination.RouteDestination(
                    WalletRoutes.walletBuyAirtimeRoute,
                    param =
                        WalletBuyAirtimeRouteParam(
                            walletConfigId = config.id,
                            buyAirtimePage = WalletBuyAirtimeTab.FOR_OTHERS,
                            toPhoneNumber = viewModel.forNumber,
                            amount =
                                viewModel.amount.toFloatOrNull()
                                    ?: 0f,
                        ),
                )

            if (hideAds) {
                NavigationStore.push(
                    target,
                )
            } else {
                // Open the wallet route, passing the airtime destination on as a URL.
                val target2 =
                    NavDestination.RouteDestination(
                        WalletRoutes.walletRoute,
                        WalletRouteParam(
                            config.id,
                            NavDestination.toUrl(target),
                        ),
                    )
                NavigationStore.push(target2)
            }
        }
}
