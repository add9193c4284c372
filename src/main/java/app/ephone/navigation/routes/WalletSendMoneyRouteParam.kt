/*
 * Carries the arguments for the send-money route: the wallet config id is required, and recipient,
 * amount and reason default to null.
 */
package app.ephone.navigation.routes

import androidx.annotation.Keep
import app.ephone.navigation.models.RouteParam
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class WalletSendMoneyRouteParam(
    val currentWalletConfigId: String,
    val sendingToWallet: String? = null,
    val sendingToPhoneNumber: String? = null,
    val amount: Float? = null,
    val reason: String? = null
): RouteParam()
