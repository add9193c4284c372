/*
 * Serializable route argument that may carry a refill request id.
 */
package app.ephone.navigation.routes

import androidx.annotation.Keep
import app.ephone.navigation.models.RouteParam
import kotlinx.serialization.Serializable

/**
 * It can be built with no arguments, because the id defaults to null.
 */
@Keep
@Serializable
data class RefillPageRouteParam constructor(
    val refillRequestId: String? = null
) : RouteParam()
