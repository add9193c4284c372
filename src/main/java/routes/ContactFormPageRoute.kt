/*
 * Declares the "/contact/form" destination, nested under the "/contact" path that ContactRoutes
 * uses, typed by ContactFormRouteParam with no guard.
 */
package routes

import app.ephone.navigation.routes.ContactFormRouteParam
import navigation.RouteDestination

object ContactFormPageRoute {
    val route = RouteDestination<ContactFormRouteParam>(
        route = "/contact/form",
        name = "ContactFormPage",
        paramClass = ContactFormRouteParam::class,
    )
}
