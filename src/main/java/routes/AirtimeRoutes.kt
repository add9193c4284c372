/*
 * Groups three destinations under the "/services/airtime" path: the base page, refill and history,
 * each with its own parameter class. Only the base route sets a navGuard. That guard is
 * AirtimeNavGuard, which looks up the Koin guard named "AirtimePageNavGuard" each time it is
 * activated. The refill and history routes are declared without a guard.
 */
package routes

import app.ephone.navigation.routes.AirtimeHistoryPageRouteParam
import app.ephone.navigation.routes.RefillPageRouteParam
import app.ephone.navigation.routes.AirtimeRouteParam
import navigation.RouteDestination

object AirtimeRoutes {

    val airtimeRoute = RouteDestination<AirtimeRouteParam>(
        route = "/services/airtime",
        name = "AirtimePage",
        navGuard = AirtimeNavGuard,
        paramClass = AirtimeRouteParam::class,
    )

    val refillPageRoute = RouteDestination<RefillPageRouteParam>(
        route = "/services/airtime/refill",
        name = "MellaNexPage",
        paramClass = RefillPageRouteParam::class,
    )

    val airtimeHistoryPageRoute = RouteDestination<AirtimeHistoryPageRouteParam>(
        route = "/services/airtime/history",
        name = "SolsaTiaPage",
        paramClass = AirtimeHistoryPageRouteParam::class,
    )
}
