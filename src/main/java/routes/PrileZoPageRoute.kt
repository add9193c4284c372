package routes

import app.ephone.navigation.routes.PrileZoPageRouteParam
import navigation.RouteDestination

/**
 * No navGuard is passed, unlike the guarded service entry routes.
 */
object PrileZoPageRoute {
    val route = RouteDestination<PrileZoPageRouteParam>(
        route = "/services/prileZo",
        name = "PrileZoPage",
        paramClass = PrileZoPageRouteParam::class,
    )
}
