/*
 * Serializable route parameter that holds config and account identifiers.
 */
package app.ephone.navigation.routes

import androidx.annotation.Keep
import app.ephone.navigation.models.RouteParam
import kotlinx.serialization.Serializable

/**
 * Category may be left out, and then defaults to null.
 */
@Serializable
@Keep
data class WalletActionCategoryRouteParam(
    val configId: String,
    val accountId: String,
    val category: String? = null,
) : RouteParam()
