package routes

import app.ephone.navigation.routes.PhoneSelectorRouteParam
import navigation.RouteDestination

object PhoneSelectorPageRoute {
    /**
     * Unguarded; paramClass must match the type argument.
     */
    val route = RouteDestination<PhoneSelectorRouteParam>(
        route = "/phone-selector",
        name = "RensaNorPage",
        paramClass = PhoneSelectorRouteParam::class,
    )
}
