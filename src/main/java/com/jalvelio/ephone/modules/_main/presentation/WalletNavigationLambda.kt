/*
 * Routes a selected wallet to its buy-airtime screen through the global NavigationStore. The
 * buy-airtime destination is always built first from the wallet id. A default wallet pushes it
 * directly. Any other wallet pushes the wallet route instead, carrying that destination as a URL
 * string. SelectWalletCoroutine passes the shared companion instance to the default wallet
 * selector.
 */
package com.jalvelio.ephone.modules._main.presentation

import app.ephone.navigation.routes.WalletBuyAirtimeRouteParam
import app.ephone.navigation.routes.WalletRouteParam
import app.ephone.navigation.state.NavigationStore
import app.ephone.wallet.core.domain.models.WalletConfig
import navigation.NavDestinationUtils
import navigation.NavDestination.RouteDestination
import routes.WalletRoutes

class WalletNavigationLambda : Function2<WalletConfig, Boolean, Unit> {
    override fun invoke(
        wallet: WalletConfig,
        isDefault: Boolean
    ) {
        val buyAirtimeDestination = RouteDestination(
            WalletRoutes.walletBuyAirtimeRoute,
            WalletBuyAirtimeRouteParam(wallet.id)
        )
        if(isDefault) {
            NavigationStore.push(buyAirtimeDestination)
        } else {
            // In the non-default case, the buy-airtime destination is turned into a URL with
            // NavDestinationUtils.toUrl and passed inside WalletRouteParam next to the wallet id,
            // rather than being pushed itself.
            val walletRouteDestination = RouteDestination(
                WalletRoutes.walletRoute,
                WalletRouteParam(wallet.id, NavDestinationUtils.toUrl(buyAirtimeDestination))
            )
            NavigationStore.push(walletRouteDestination)
        }
    }

    companion object {
        val instance = WalletNavigationLambda()
    }

}
