/*
 * Serializable route parameter that carries an optional code or error, each of which is null when
 * left out.
 */
package app.ephone.navigation.routes

import androidx.annotation.Keep
import app.ephone.navigation.models.RouteParam
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class UberRouteParam(val code: String? = null, val error: String? = null) : RouteParam()
