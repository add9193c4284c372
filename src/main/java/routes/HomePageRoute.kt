/*
 * Declares the "/home" destination named "HomePage"; the arguments are named, so their order here
 * has no effect.
 */
package routes

import app.ephone.navigation.routes.HomeRouteParam
import navigation.RouteDestination

object HomePageRoute {
    val route = RouteDestination<HomeRouteParam>(
        name = "HomePage",
        route = "/home",
        paramClass = HomeRouteParam::class,
    )
}
