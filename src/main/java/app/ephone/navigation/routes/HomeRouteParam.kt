/*
 * Serializable route argument with an optional tab index that is null when omitted.
 */
package app.ephone.navigation.routes

import androidx.annotation.Keep
import app.ephone.navigation.models.RouteParam
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class HomeRouteParam(
    val tabIndex: Int? = null
) : RouteParam()
