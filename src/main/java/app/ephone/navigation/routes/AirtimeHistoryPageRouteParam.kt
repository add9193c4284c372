/*
 * Route parameter holding an account id; as a plain class, not a data class, its instances compare
 * by reference.
 */
package app.ephone.navigation.routes

import androidx.annotation.Keep
import app.ephone.navigation.models.RouteParam
import kotlinx.serialization.Serializable

@Keep
@Serializable
class AirtimeHistoryPageRouteParam(
    val accountId: String
) : RouteParam()
