package app.wallet.ui3

import app.ephone.navigation.routes.WalletActionSuccessPageRouteParam
import app.ephone.navigation.state.NavigationStore
import navigation.NavDestination.RouteDestination
import navigation.NavigationOptions
import routes.WalletRoutes

/**
 * The wallet action processor's onNavigateToSuccess: opens the success page with the USSD response
 * and the values extracted from it, popping back to the wallet home.
 */
object NavigateToWalletActionSuccess : UssdResultHandler {
    override fun invoke(ussdResponse: String, extracted: Map<String, String>) {
        NavigationStore.push(
            RouteDestination(
                route = WalletRoutes.walletActionSuccessPageRoute,
                param = WalletActionSuccessPageRouteParam(ussdResponse, extracted),
                options = NavigationOptions(popTo = WalletRoutes.walletRoute),
            )
        )
    }
}
