package routes

import app.ephone.navigation.routes.TelePackagePageRouteParam
import navigation.RouteDestination

/**
 * No navGuard is passed, unlike the guarded service entry routes.
 */
object TelePackagePageRoute {
    val route = RouteDestination<TelePackagePageRouteParam>(
        route = "/services/prileZo",
        name = "PrileZoPage",
        paramClass = TelePackagePageRouteParam::class,
    )
}
