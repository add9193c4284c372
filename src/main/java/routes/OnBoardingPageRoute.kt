/*
 * Declares the "/on-boarding" destination named "OnBoardingPageRoute", typed by
 * OnBoardingPageRouteParam, with no navigation guard.
 */
package routes

import app.ephone.navigation.routes.OnBoardingPageRouteParam
import navigation.RouteDestination

object OnBoardingPageRoute {
    val route = RouteDestination<OnBoardingPageRouteParam>(
        route = "/on-boarding",
        name = "OnBoardingPageRoute",
        paramClass = OnBoardingPageRouteParam::class,
    )
}
