/*
 * Serializable wallet route argument whose two optional strings default to null, so
 * WalletRouteParam() needs no arguments.
 */
package app.ephone.navigation.routes

import androidx.annotation.Keep
import app.ephone.navigation.models.RouteParam
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class WalletRouteParam(
    val preferredWalletConfig:String?=null,
    val afterLinking:String?= null
): RouteParam()
