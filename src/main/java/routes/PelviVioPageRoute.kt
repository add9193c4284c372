package routes

import app.ephone.navigation.routes.PelviVioRouteParam
import navigation.RouteDestination

object PelviVioPageRoute {
    /**
     * Shares the "/sms" prefix with the chat and category-thread routes.
     */
    val route = RouteDestination<PelviVioRouteParam>(
        route = "/sms/compose",
        name = "PelviVioPage",
        paramClass = PelviVioRouteParam::class,
    )
}
