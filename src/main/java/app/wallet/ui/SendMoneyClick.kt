/*
 * Click handler that opens the send-money screen for the selected wallet by pushing a route
 * destination, carrying that wallet's id, onto NavigationStore.
 */
package app.wallet.ui

import app.ephone.navigation.routes.WalletSendMoneyRouteParam
import app.ephone.navigation.state.NavigationStore
import routes.WalletRoutes
import navigation.NavDestination

class SendMoneyClick(val state: WalletScreenState) : () -> Unit {
    override fun invoke() {
        val id = state.selectedWallet?.id
        // When no wallet is selected, the click does nothing.
        if (id != null) {
            val param = WalletSendMoneyRouteParam(id)
            NavigationStore.push(
                destination = NavDestination.RouteDestination(
                    route = WalletRoutes.walletSendMoneyRoute,
                    param = param
                )
            )
        }
    }
}
