/*
 * Declares the "/services/coming-soon" destination under the services path, typed by
 * ComingSoonRouteParam and without a navigation guard.
 */
package routes

import app.ephone.navigation.routes.ComingSoonRouteParam
import navigation.RouteDestination

object ComingSoonPageRoute {
    val route = RouteDestination<ComingSoonRouteParam>(
        route = "/services/coming-soon",
        name = "ComingSoonPage",
        paramClass = ComingSoonRouteParam::class,
    )
}
