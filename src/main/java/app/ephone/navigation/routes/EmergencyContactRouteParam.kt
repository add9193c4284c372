/*
 * Route argument with no fields; as a singleton object, every navigation shares one instance.
 */
package app.ephone.navigation.routes

import androidx.annotation.Keep
import app.ephone.navigation.models.RouteParam
import kotlinx.serialization.Serializable

@Serializable
@Keep
object EmergencyContactRouteParam : RouteParam()
