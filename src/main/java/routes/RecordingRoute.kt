/*
 * Declares the "/recordings" destination named "RecordingRoute"; its parameter class is
 * RecordingsRouteParam, and it has no guard.
 */
package routes

import app.ephone.navigation.routes.RecordingsRouteParam
import navigation.RouteDestination

object RecordingRoute {
    val route = RouteDestination<RecordingsRouteParam>(
        route = "/recordings",
        name = "RecordingRoute",
        paramClass = RecordingsRouteParam::class,
    )
}
