/*
 * Declares the "/services/ussd-manager" destination named "DalnoVanPage", guarded by
 * UssdManagerNavGuard, whose activate always returns NavCommandNone.
 */
package routes

import app.ephone.navigation.routes.UssdRouteParam
import navigation.RouteDestination

object UssdManagerRoute {
    val route = RouteDestination<UssdRouteParam>(
        route = "/services/ussd-manager",
        name = "DalnoVanPage",
        navGuard = UssdManagerNavGuard,
        paramClass = UssdRouteParam::class,
    )
}
