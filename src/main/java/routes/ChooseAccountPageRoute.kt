/*
 * Declares the "/choose-account" destination; its name string "ChooseAccountPageRoute" keeps the
 * Route suffix, unlike most page names here.
 */
package routes

import app.ephone.navigation.routes.ChooseAccountPageRouteParam
import navigation.RouteDestination

object ChooseAccountPageRoute {
    val route = RouteDestination<ChooseAccountPageRouteParam>(
        route = "/choose-account",
        name = "ChooseAccountPageRoute",
        paramClass = ChooseAccountPageRouteParam::class,
    )
}
