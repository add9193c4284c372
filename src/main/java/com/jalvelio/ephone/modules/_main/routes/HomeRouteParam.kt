/*
 * Serializable route argument with an optional dialer number and tab index, each defaulting to
 * null when left out.
 */
package com.jalvelio.ephone.modules._main.routes

import androidx.annotation.Keep
import com.jalvelio.ephone.modules.navigation.RouteData
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class HomeRouteParam(
    val dialerNumber: String? = null,
    val tabIndex: Int? = null
) : RouteData()
