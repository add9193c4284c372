/*
 * Route data carrying one contact id, which is required because it has no default.
 */
package com.jalvelio.ephone.modules._main.routes

import androidx.annotation.Keep
import com.jalvelio.ephone.modules.navigation.RouteData
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ContactDetailRouteParam(
    val contactId: String,
) : RouteData()
