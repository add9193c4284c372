/*
 * Serializable, non-data route parameter carrying one required title string.
 */
package app.ephone.navigation.routes

import androidx.annotation.Keep
import app.ephone.navigation.models.RouteParam
import kotlinx.serialization.Serializable

@Keep
@Serializable
class ComingSoonRouteParam(val title: String) : RouteParam()
