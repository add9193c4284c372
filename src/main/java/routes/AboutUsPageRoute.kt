/*
 * Declares the "/about-us" destination named "AboutUsPage", typed by AboutUsPageParam, with no
 * navigation guard.
 */
package routes

import app.ephone.navigation.routes.AboutUsPageParam
import navigation.RouteDestination

object AboutUsPageRoute {
    val route = RouteDestination<AboutUsPageParam>(
        route = "/about-us",
        name = "AboutUsPage",
        paramClass = AboutUsPageParam::class,
    )
}
