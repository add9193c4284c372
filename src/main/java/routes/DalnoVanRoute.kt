package routes

import app.ephone.navigation.routes.UssdRouteParam
import navigation.RouteDestination

object DalnoVanRoute {
    /**
     * Guarded by DalnoVanNavGuard, which returns NavCommand.None for every destination.
     */
    val route = RouteDestination<UssdRouteParam>(
        route = "/services/ussd-manager",
        name = "DalnoVanPage",
        navGuard = DalnoVanNavGuard,
        paramClass = UssdRouteParam::class,
    )
}
