/*
 * Opens a send-money screen for a wallet picked through WalletSelectorStore, filling the caller's
 * route parameters with that wallet's id. If the selector marks the wallet as the default, the
 * send-money route is pushed directly. Otherwise the wallet route is pushed with the wallet id as
 * providerId and the send-money destination as a URL in onPopRoute.
 */
package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import app.ephone.navigation.routes.WalletRouteParam
import app.ephone.navigation.routes.WalletSendMoneyRouteParam
import app.ephone.navigation.state.NavigationStore
import app.ephone.wallet.core.state.selector.WalletSelectorStore
import navigation.NavDestination
import routes.WalletRoutes

class WalletSendMoneyAction(
    private val routeParam: WalletSendMoneyRouteParam,
) {
    suspend operator fun invoke() {
        WalletSelectorStore.withDefaultSelector { wallet, isDefault ->

            val destination = NavDestination.RouteDestination(
                route = WalletRoutes.walletSendMoneyRoute,
                param = routeParam.copy(wallet.id)
            )

            if (isDefault) {
                NavigationStore.push(destination)
            } else {
                // Open the wallet first and continue to the send money screen when it is popped
                NavigationStore.push(
                    NavDestination.RouteDestination(
                        route = WalletRoutes.walletRoute,
                        param = WalletRouteParam(
                            providerId = wallet.id,
                            onPopRoute = NavDestination.toUrl(destination),
                        ),
                    )
                )
            }
        }
    }
}
