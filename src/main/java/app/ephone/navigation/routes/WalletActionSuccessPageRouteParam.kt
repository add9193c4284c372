/*
 * Serializable route parameter that carries the ussdResult text and a map of extracted string
 * values.
 */
package app.ephone.navigation.routes

import androidx.annotation.Keep
import app.ephone.navigation.models.RouteParam
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class WalletActionSuccessPageRouteParam(
    val ussdResult: String,
    val extracted: Map<String, String>,
) : RouteParam()
