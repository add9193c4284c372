/*
 * Packs an account id, a field name and an optional return URL, which defaults to null, into a
 * serializable route argument.
 */
package app.ephone.navigation.routes

import androidx.annotation.Keep
import app.ephone.navigation.models.RouteParam
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class EditAccountPageRouteParam(
    val accountId: String,
    val field: String,
    val returnUrl: String? = null,
) : RouteParam()
