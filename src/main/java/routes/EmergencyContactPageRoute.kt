/*
 * Declares the "/contact/emergency" destination, nested under the "/contact" path, named
 * "EmergencyContactPage" and typed by EmergencyContactRouteParam.
 */
package routes

import app.ephone.navigation.routes.EmergencyContactRouteParam
import navigation.RouteDestination

object EmergencyContactPageRoute {
    val route = RouteDestination<EmergencyContactRouteParam>(
        route = "/contact/emergency",
        name = "EmergencyContactPage",
        paramClass = EmergencyContactRouteParam::class,
    )
}
