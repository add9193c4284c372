/*
 * Declares the "/services/telebirr" destination named "TeleBirrPage", typed by TeleBirrRouteParam,
 * with no navigation guard.
 */
package routes

import app.ephone.navigation.routes.TeleBirrRouteParam
import navigation.RouteDestination

object TeleBirrPageRoute {
    val route = RouteDestination<TeleBirrRouteParam>(
        route = "/services/telebirr",
        name = "TeleBirrPage",
        paramClass = TeleBirrRouteParam::class,
    )
}
