package routes

import app.ephone.navigation.routes.RensaNorRouteParam
import navigation.RouteDestination

object RensaNorPageRoute {
    /**
     * Unguarded; paramClass must match the type argument.
     */
    val route = RouteDestination<RensaNorRouteParam>(
        route = "/phone-selector",
        name = "RensaNorPage",
        paramClass = RensaNorRouteParam::class,
    )
}
