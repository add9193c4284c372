/*
 * Routes a selected bank to its buy-airtime screen through the global NavigationStore. The
 * buy-airtime destination is always built first from the bank id. A default bank pushes it
 * directly. Any other bank pushes the bank route instead, carrying that destination as a URL
 * string. The class keeps no state, so the shared companion instance can serve every caller.
 */
package com.jalvelio.ephone.modules._main.presentation

import app.ephone.banking.core.domain.models.BankConfig
import app.ephone.navigation.routes.BankBuyAirtimeRouteParam
import app.ephone.navigation.routes.BankRouteParam
import app.ephone.navigation.state.NavigationStore
import navigation.NavDestinationUtils
import navigation.NavDestination.RouteDestination
import routes.BankRoutes

class BankNavigationLambda : Function2<BankConfig, Boolean, Unit> {
    override fun invoke(
        bank: BankConfig,
        isDefault: Boolean
    ) {
        val buyAirtimeDestination = RouteDestination(
            BankRoutes.bankBuyAirtimeRoute,
            BankBuyAirtimeRouteParam(bank.id)
        )
        if(isDefault) {
            NavigationStore.push(buyAirtimeDestination)
        } else {
            // In the non-default case, the buy-airtime destination is turned into a URL with
            // NavDestinationUtils.toUrl and passed inside BankRouteParam next to the bank id,
            // rather than being pushed itself.
            val bankRouteDestination = RouteDestination(
                BankRoutes.bankRoute,
                BankRouteParam(bank.id, NavDestinationUtils.toUrl(buyAirtimeDestination))
            )
            NavigationStore.push(bankRouteDestination)
        }
    }

    companion object {
        val instance = BankNavigationLambda()
    }
}
