/*
 * Declares the "/sms" destination for the chat page; the compose and category routes use sub-paths
 * of it.
 */
package routes

import app.ephone.navigation.routes.SmsChatPageRouteParam
import navigation.RouteDestination

object SmsChatPageRoute {
    val route = RouteDestination<SmsChatPageRouteParam>(
        route = "/sms",
        name = "SmsChatPage",
        paramClass = SmsChatPageRouteParam::class,
    )
}
