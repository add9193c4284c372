/*
 * Pairs two detail destinations: "/contact" typed by ContactDetailRouteParam, and "/non-contact"
 * typed by NonContactDetailRouteParam. Each has its own name and parameter class, and neither sets
 * a navigation guard.
 */
package routes

import app.ephone.navigation.routes.ContactDetailRouteParam
import app.ephone.navigation.routes.NonContactDetailRouteParam
import navigation.RouteDestination

object ContactRoutes {
    val contactDetailRoute = RouteDestination<ContactDetailRouteParam>(
        route = "/contact",
        name = "ContactDetailPage",
        paramClass = ContactDetailRouteParam::class,
    )

    val nonContactDetailRoute = RouteDestination<NonContactDetailRouteParam>(
        route = "/non-contact",
        name = "NonContactDetailPage",
        paramClass = NonContactDetailRouteParam::class,
    )
}
