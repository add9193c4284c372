package com.jalvelio.ephone.modules._main.routes

import androidx.annotation.Keep
import com.jalvelio.ephone.modules.navigation.RouteData
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so no gift recipient is required.
 */
@Keep
@Serializable
data class TelePackagePageRouteParam(
    val giftForNumber: String? = null,
    val giftForContactName: String? = null,
    val giftForContactProfileURL: String? = null,
): RouteData()
