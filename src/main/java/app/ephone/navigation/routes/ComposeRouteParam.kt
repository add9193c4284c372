/*
 * Serializable route parameter holding a list of PreDefinedDestinationItem values, empty when none
 * is given.
 */
package app.ephone.navigation.routes

import androidx.annotation.Keep
import app.ephone.navigation.models.RouteParam
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ComposeRouteParam(
    val predefinedDestinations: List<PreDefinedDestinationItem> = emptyList(),
) : RouteParam()
