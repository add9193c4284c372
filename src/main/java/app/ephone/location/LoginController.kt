/*
 * Declares the one action the login panel invokes: starting login from an activity.
 */
package app.ephone.location

import androidx.activity.ComponentActivity
import app.ui.common.Controller

internal interface LoginController : Controller {
    fun startLogin(activity: ComponentActivity)
}
