/*
 * Combines login, map and location-permission actions into one controller, plus calls that start
 * and stop observing an activity.
 */
package app.ephone.location

import androidx.activity.ComponentActivity
import app.ui.common.Controller
import map.ui.MapController

internal interface MainController : Controller, LoginController, MapController, LocationRequiredActions {
    fun startObserving(activity: ComponentActivity)
    fun stopObserving(activity: ComponentActivity)
}
