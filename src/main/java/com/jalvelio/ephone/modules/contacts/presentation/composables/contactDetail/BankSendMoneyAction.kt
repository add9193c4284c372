/*
 * Opens a send-money screen for a bank picked through BankSelectorStore, filling the caller's
 * route parameters with that bank's id. If the selector marks the bank as the default, the
 * send-money route is pushed directly. Otherwise the bank's own route is pushed, with the
 * send-money destination turned into a URL in onPopRoute.
 */
package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import app.ephone.banking.core.state.selector.BankSelectorStore
import app.ephone.navigation.routes.BankRouteParam
import app.ephone.navigation.routes.BankSendMoneyRouteParam
import app.ephone.navigation.state.NavigationStore
import navigation.NavDestination
import routes.BankRoutes

class BankSendMoneyAction(
    private val routeParam: BankSendMoneyRouteParam,
) {
    suspend operator fun invoke() {
        BankSelectorStore.withBankSelector { bank, isDefault ->

            val destination = NavDestination.RouteDestination(
                route = BankRoutes.BankSendMoneyRoute,
                param = routeParam.copy(bank.id)
            )

            if (isDefault) {
                NavigationStore.push(destination)
            } else {
                // Open the bank first and continue to the send money screen when it is popped
                NavigationStore.push(
                    NavDestination.RouteDestination(
                        route = BankRoutes.BankRoute,
                        param = BankRouteParam(
                            accountId = bank.id,
                            onPopRoute = NavDestination.toUrl(destination),
                        ),
                    )
                )
            }
        }
    }
}
