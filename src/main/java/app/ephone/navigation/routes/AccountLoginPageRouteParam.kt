/*
 * Login route parameter whose three fields are all nullable and default to null, so it can be
 * built with no arguments.
 */
package app.ephone.navigation.routes

import androidx.annotation.Keep
import app.ephone.navigation.models.RouteParam
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class AccountLoginPageRouteParam(
    val availableCountries: List<String>? = null,
    val description: String? = null,
    val returnUrl: String? = null
) : RouteParam()
