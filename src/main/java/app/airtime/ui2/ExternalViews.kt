/*
 * Lets callers outside the bank screens open airtime purchase or money transfer with prefilled
 * values. Each function starts a GlobalScope coroutine and returns at once, before navigation
 * happens. Inside, BankSelectorStore supplies a bank config and an isDirect flag. The functions
 * build a route for that bank and push it onto NavigationStore, either as it is or wrapped inside
 * the bank's main route.
 */
package app.airtime.ui2

import app.ephone.banking.core.state.selector.BankSelectorStore
import app.ephone.navigation.routes.BankBuyAirtimeRouteParam
import app.ephone.navigation.routes.BankBuyAirtimeTab
import app.ephone.navigation.routes.BankRouteParam
import app.ephone.navigation.routes.BankSendMoneyRouteParam
import app.ephone.navigation.state.NavigationStore
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import routes.BankRoutes
import navigation.NavDestination
import navigation.NavDestination.RouteDestination

fun sendAirtime(
    recipientNumber : String?,
    amount: Float?,
    recipientName : String?
) {

    GlobalScope.launch {
        // The route is built only inside this block, from the bankConfig and isDirect values that
        // withBankSelector passes in.
        BankSelectorStore.withBankSelector { bankConfig, isDirect ->
            val parentScreenRoute = RouteDestination(
                BankRoutes.bankBuyAirtimeRoute,
                recipientNumber?.let {
                    // A recipient number selects the FOR_OTHERS tab with that number and amount;
                    // without one, only the bank id and amount are set and the other fields keep
                    // their defaults.
                    BankBuyAirtimeRouteParam(
                        bankConfigId = bankConfig.id ,
                        buyAirtimePage = BankBuyAirtimeTab.FOR_OTHERS,
                        toPhoneNumber = recipientNumber,
                        amount = amount
                    )
                } ?: BankBuyAirtimeRouteParam(bankConfig.id, amount = amount)
            )

            // When isDirect is true, the airtime route is pushed by itself with no bank route
            // around it.
            if (isDirect) {
                NavigationStore.push(parentScreenRoute)
            } else {
                // Otherwise the bank's main route is pushed, carrying the airtime route turned
                // into a URL string by NavDestination.toUrl.
                val route = RouteDestination(
                    BankRoutes.bankRoute,
                    BankRouteParam(bankConfig.id, NavDestination.toUrl(parentScreenRoute))
                )
                NavigationStore.push(route)
            }
        }
    }

}

/**
 * Follows the same flow as sendAirtime, but targets the send-money route.
 */
fun sendMoney(
    recipientAccountName : String?,
    recipientNumber : String?,
    recipientBankName : String?,
    amount: Float?
) {
    GlobalScope.launch {
        BankSelectorStore.withBankSelector { bankConfig, isDirect ->
            val destinationRoute = RouteDestination(
                BankRoutes.bankSendMoneyRoute,
                BankSendMoneyRouteParam(
                    currentBankConfig = bankConfig.id,
                    sendingToBankAccount = recipientNumber?.let { recipientAccountName to it },
                    amount = amount
                )
            )


            if (isDirect) {
                NavigationStore.push(destinationRoute)
            } else {
                // When isDirect is false, the send-money route is nested as a URL inside the
                // bank's main route, just as in sendAirtime.
                val route = RouteDestination(
                    BankRoutes.bankRoute,
                    BankRouteParam(bankConfig.id, NavDestination.toUrl(destinationRoute))
                )
                NavigationStore.push(route)
            }
        }
    }
}
