/*
 * Serializable route argument carrying one required phone number string, with no default value.
 */
package app.ephone.navigation.routes

import androidx.annotation.Keep
import app.ephone.navigation.models.RouteParam
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class NonContactDetailRouteParam(
    val phoneNumber: String
) : RouteParam()
