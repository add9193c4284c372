package app.ephone.navigation.routes

import androidx.annotation.Keep
import app.ephone.navigation.models.RouteParam
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so the route can be built with no arguments.
 */
@Serializable
@Keep
data class TelePackagePageRouteParam(
    val giftForNumber: String? = null,
    val giftForContactName: String? = null,
    val giftForContactProfileURL: String? = null
) : RouteParam()
