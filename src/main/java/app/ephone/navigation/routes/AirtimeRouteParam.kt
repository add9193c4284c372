package app.ephone.navigation.routes

import androidx.annotation.Keep
import app.ephone.navigation.models.RouteParam
import kotlinx.serialization.Serializable

/**
 * @param sendForNumber The phone number to refill airtime to
 * @param amount The amount to refill
 */
@Keep
@Serializable
data class AirtimeRouteParam constructor(
    val sendForNumber: String? = null,
    val amount: Float? = null
) : RouteParam()
