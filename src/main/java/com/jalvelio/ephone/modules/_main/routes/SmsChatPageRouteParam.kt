/*
 * Serializable route argument that names a thread by id, with an optional message id and query
 * that default to null.
 */
package com.jalvelio.ephone.modules._main.routes

import androidx.annotation.Keep
import com.jalvelio.ephone.modules.navigation.RouteData
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class SmsChatPageRouteParam(
    val threadId: String,
    val initialFocusMessageId: String? = null,
    val initialFocusQuery: String? = null,
) : RouteData()
