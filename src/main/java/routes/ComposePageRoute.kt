/*
 * Declares the "/sms/compose" destination under the sms path, registered under the name
 * "PelviVioPage" and typed by ComposeRouteParam.
 */
package routes

import app.ephone.navigation.routes.ComposeRouteParam
import navigation.RouteDestination

object ComposePageRoute {
    val route = RouteDestination<ComposeRouteParam>(
        route = "/sms/compose",
        name = "PelviVioPage",
        paramClass = ComposeRouteParam::class,
    )
}
