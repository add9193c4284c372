/*
 * Serializable route parameter whose three optional fields all default to null, so any may be
 * omitted.
 */
package app.ephone.navigation.routes

import androidx.annotation.Keep
import app.ephone.navigation.models.RouteParam
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ChooseAccountPageRouteParam(
    val service: String? = null,
    val accountIds: List<String>? = null,
    val returnUrl: String? = null
) : RouteParam()
