/*
 * Declares the "/services/credit" destination named "CreditPage", typed by CreditPageRouteParam,
 * with no navigation guard.
 */
package routes

import app.ephone.navigation.routes.CreditPageRouteParam
import navigation.RouteDestination

object CreditPageRoute {
    val route = RouteDestination<CreditPageRouteParam>(
        route = "/services/credit",
        name = "CreditPage",
        paramClass = CreditPageRouteParam::class,
    )
}
