/*
 * Serializable route argument for buying airtime; only walletConfigId is required, and the rest
 * default to the FOR_SELF tab or null.
 */
package app.ephone.navigation.routes

import androidx.annotation.Keep
import app.ephone.navigation.models.RouteParam
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class WalletBuyAirtimeRouteParam(
    val walletConfigId:String,
    val buyAirtimePage: WalletBuyAirtimeTab = WalletBuyAirtimeTab.FOR_SELF,
    val receiverOperator:String?=null,
    val toPhoneNumber:String?=null,
    val amount:Float?=null
): RouteParam()
