/*
 * Serializable route argument with two optional strings that default to null, so callers may omit
 * either.
 */
package app.ephone.navigation.routes

import androidx.annotation.Keep
import app.ephone.navigation.models.RouteParam
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class BankRouteParam(
    val preferredBankConfig: String? = null,
    val afterLinking: String? = null,
) : RouteParam()
