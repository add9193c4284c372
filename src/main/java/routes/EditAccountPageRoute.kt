/*
 * Declares the "/edit-account" destination named "EditAccountPage", whose parameter type is
 * EditAccountPageRouteParam; no navigation guard is set.
 */
package routes

import app.ephone.navigation.routes.EditAccountPageRouteParam
import navigation.RouteDestination

object EditAccountPageRoute {
    val route = RouteDestination<EditAccountPageRouteParam>(
        route = "/edit-account",
        name = "EditAccountPage",
        paramClass = EditAccountPageRouteParam::class,
    )
}
