/*
 * Holds one navigation destination pairing the "/account-detail" path with the name
 * "AccountDetailPage" and AccountDetailPageRouteParam as its parameter type.
 */
package routes

import app.ephone.navigation.routes.AccountDetailPageRouteParam
import navigation.RouteDestination

object AccountDetailPageRoute {
    val route = RouteDestination<AccountDetailPageRouteParam>(
        route = "/account-detail",
        name = "AccountDetailPage",
        paramClass = AccountDetailPageRouteParam::class,
    )
}
