/*
 * Serializable route argument that names a config and an account.
 */
package app.ephone.navigation.routes

import androidx.annotation.Keep
import app.ephone.navigation.models.RouteParam
import kotlinx.serialization.Serializable

/**
 * Both ids are required; category defaults to null when omitted.
 */
@Keep
@Serializable
data class BankActionCategoryRouteParam constructor(
    val configId: String,
    val accountId: String,
    val category: String? = null
) : RouteParam()
