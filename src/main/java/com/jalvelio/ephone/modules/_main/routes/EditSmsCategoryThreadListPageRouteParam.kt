/*
 * Holds one required category id as a serializable route argument that navigation can carry.
 */
package com.jalvelio.ephone.modules._main.routes

import androidx.annotation.Keep
import com.jalvelio.ephone.modules.navigation.RouteData
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class EditSmsCategoryThreadListPageRouteParam(
    val smsCategoryId: String
) : RouteData()
