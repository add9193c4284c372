/*
 * Controller actions for the location screen: request location permission, or open location
 * settings from an activity.
 */
package app.ephone.location

import androidx.activity.ComponentActivity
import app.ui.common.Controller

interface LocationRequiredActions : Controller {
    fun requestLocationPermission(context: ComponentActivity)
    fun openLocationSettings(context: ComponentActivity)
}
