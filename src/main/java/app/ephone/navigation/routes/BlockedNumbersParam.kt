/*
 * Serializable singleton route parameter that carries no data, so every use shares one instance.
 */
package app.ephone.navigation.routes

import androidx.annotation.Keep
import app.ephone.navigation.models.RouteParam
import kotlinx.serialization.Serializable

@Keep
@Serializable
object BlockedNumbersParam : RouteParam()
