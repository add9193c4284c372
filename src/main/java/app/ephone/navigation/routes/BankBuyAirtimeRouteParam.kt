/*
 * Serializable route parameter for buying airtime; only bankConfigId is required, the tab defaults
 * to FOR_SELF and other fields to null.
 */
package app.ephone.navigation.routes

import androidx.annotation.Keep
import app.ephone.navigation.models.RouteParam
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class BankBuyAirtimeRouteParam(
    val bankConfigId: String,
    val buyAirtimePage: BankBuyAirtimeTab = BankBuyAirtimeTab.FOR_SELF,
    val receiverOperator: String? = null,
    val toPhoneNumber: String? = null,
    val amount: Float? = null,
) : RouteParam()
