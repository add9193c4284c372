/*
 * Serializable route parameter carrying a USSD result string and a string-to-string map of
 * extracted values.
 */
package app.ephone.navigation.routes

import androidx.annotation.Keep
import app.ephone.navigation.models.RouteParam
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class BankActionSuccessPageRouteParam(
    val ussdResult: String,
    val extracted: Map<String, String>
) : RouteParam()
