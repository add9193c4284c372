/*
 * Declares the "/ad" destination named "AdDialog", typed by AdDialogParam, with no guard.
 */
package routes

import app.ephone.navigation.routes.AdDialogParam
import navigation.RouteDestination

object AdDialogRoute {
    val route = RouteDestination<AdDialogParam>(
        route = "/ad",
        name = "AdDialog",
        paramClass = AdDialogParam::class,
    )
}
