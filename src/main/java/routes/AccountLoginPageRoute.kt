/*
 * Holds one navigation destination for "/account-login", with AccountLoginPageRouteParam as both
 * its type argument and its paramClass.
 */
package routes

import app.ephone.navigation.routes.AccountLoginPageRouteParam
import navigation.RouteDestination

object AccountLoginPageRoute {
    val route = RouteDestination<AccountLoginPageRouteParam>(
        route = "/account-login",
        name = "AccountLoginPage",
        paramClass = AccountLoginPageRouteParam::class,
    )
}
