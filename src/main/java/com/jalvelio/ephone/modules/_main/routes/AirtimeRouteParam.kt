/*
 * Serializable route data holding an optional number and amount, both null when the caller omits
 * them.
 */
package com.jalvelio.ephone.modules._main.routes

import androidx.annotation.Keep
import com.jalvelio.ephone.modules.navigation.RouteData
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class AirtimeRouteParam(
    val sendForNumber: String? = null,
    val amount: Float? = null
) : RouteData()
