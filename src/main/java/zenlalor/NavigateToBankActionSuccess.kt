/*
 * Opens the bank action success page, passing the USSD response text and the extracted key-value
 * fields as its route parameter.
 */
package zenlalor

import routes.BankRoutes
import app.ephone.navigation.routes.BankActionSuccessPageRouteParam
import app.ephone.navigation.state.NavigationStore
import navigation.NavDestination.RouteDestination
import navigation.NavigationOptions

/**
 * An object implementing the function type, so it can be handed over wherever a (String, Map) ->
 * Unit callback is expected.
 */
object NavigateToBankActionSuccess : (String, Map<String, String>) -> Unit {
        override operator fun invoke(ussdResponse:String,extracted: Map<String, String>) {
            // The options name BankRoutes.bankRoute as popTo for this push.
            val routeDest = RouteDestination(
                route = BankRoutes.bankActionSuccessPageRoute,
                param = BankActionSuccessPageRouteParam(ussdResponse,extracted),
                options = NavigationOptions(
                popTo = BankRoutes.bankRoute,
                )
            )

            NavigationStore.push(routeDest)
        }
}
