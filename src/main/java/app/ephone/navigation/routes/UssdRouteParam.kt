/*
 * Serializable route parameter with no fields; @Keep keeps code shrinking from removing or
 * renaming it.
 */
package app.ephone.navigation.routes

import androidx.annotation.Keep
import app.ephone.navigation.models.RouteParam
import kotlinx.serialization.Serializable

@Serializable
@Keep
class UssdRouteParam : RouteParam()
