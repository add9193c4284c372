/*
 * Turns a click into a push of the bank send-money route, which carries the selected config's id
 * as its parameter.
 */
package app.banking.home

import app.ephone.navigation.routes.BankSendMoneyRouteParam
import app.ephone.navigation.state.NavigationStore
import navigation.NavDestination
import routes.BankRoutes

/**
 * Opens the send money screen for the currently selected bank.
 */
internal class SendMoneyNavigation(
    private val state: AccountSummaryState,
) : () -> Unit {
    override operator fun invoke() {
        // selectedConfig must be non-null when this runs, or the !! throws NullPointerException.
        val currentBankId = state.selectedConfig!!.id
        NavigationStore.push(
            destination = NavDestination.RouteDestination(
                route = BankRoutes.bankSendMoneyRoute,
                param = BankSendMoneyRouteParam(
                    currentBankConfig = currentBankId,
                ),
            ),
        )
    }
}
