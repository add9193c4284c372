/*
 * Declares the "/settings" destination named "SettingsPage", typed by SettingsParam, with no
 * navigation guard.
 */
package routes

import app.ephone.navigation.routes.SettingsParam
import navigation.RouteDestination

object SettingsPageRoute {
    val route = RouteDestination<SettingsParam>(
        route = "/settings",
        name = "SettingsPage",
        paramClass = SettingsParam::class,
    )
}
