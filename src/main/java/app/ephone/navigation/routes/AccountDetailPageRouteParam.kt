/*
 * Route parameter that carries one required account id and compares by that id as a data class.
 */
package app.ephone.navigation.routes

import androidx.annotation.Keep
import app.ephone.navigation.models.RouteParam
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class AccountDetailPageRouteParam(
    val accountId: String
) : RouteParam()
