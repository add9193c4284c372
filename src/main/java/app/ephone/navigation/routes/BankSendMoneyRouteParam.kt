/*
 * Serializable send-money route argument in which only currentBankConfig is required and every
 * other field defaults to null.
 */
package app.ephone.navigation.routes

import androidx.annotation.Keep
import app.ephone.navigation.models.RouteParam
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class BankSendMoneyRouteParam(
    val currentBankConfig: String,
    val sendingToBankConfigId: String? = null,
    val sendingToBankAccount: Pair<String?, String>? = null,
    val reason: String? = null,
    val amount: Float? = null,
) : RouteParam()
