/*
 * Opens the send-money screen for a recipient and optional amount, using the default wallet given
 * by WalletSelectorStore. The callback receives that wallet's config and whether it is the only
 * one. With one wallet the send-money route is pushed directly. Otherwise the wallet route is
 * pushed, carrying the send-money destination as a URL.
 */
package app.airtime.ui

import app.ephone.navigation.routes.WalletRouteParam
import app.ephone.navigation.routes.WalletSendMoneyRouteParam
import app.ephone.navigation.state.NavigationStore
import app.ephone.wallet.core.domain.models.WalletConfig
import app.ephone.wallet.core.state.selector.WalletSelectorStore
import navigation.NavDestination
import routes.WalletRoutes

class SendMoneyFlow(
    private val recipient: String,
    private val amount: Float?
) {
    suspend fun run() {
        // A null amount is passed through unchanged to the route parameter.
        WalletSelectorStore.withDefaultSelector { config: WalletConfig, onlyOne: Boolean ->
            val destination = NavDestination.RouteDestination(
                WalletRoutes.walletSendMoneyRoute,
                WalletSendMoneyRouteParam(
                    config.id,
                    config.id,
                    recipient,
                    amount,
                    "Sent with Acme Wallet"
                )
            )
            
            if (onlyOne) {
                NavigationStore.push(destination)
            } else {
                // Open the wallet first and let it forward to the send money route
                val walletRouteParam = WalletRouteParam(
                    config.id,
                    NavDestination.toUrl(destination)
                )
                NavigationStore.push(NavDestination.RouteDestination(WalletRoutes.walletRoute, walletRouteParam))
            }
        }
    }
}
