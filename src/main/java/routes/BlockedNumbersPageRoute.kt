/*
 * Declares the "/blocked-numbers" destination named "BlockedNumbersPage", parameterised by
 * BlockedNumbersParam and registered without a navigation guard.
 */
package routes

import app.ephone.navigation.routes.BlockedNumbersParam
import navigation.RouteDestination

object BlockedNumbersPageRoute {
    val route = RouteDestination<BlockedNumbersParam>(
        route = "/blocked-numbers",
        name = "BlockedNumbersPage",
        paramClass = BlockedNumbersParam::class,
    )
}
