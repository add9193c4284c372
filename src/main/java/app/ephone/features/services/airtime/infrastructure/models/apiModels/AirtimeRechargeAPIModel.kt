/*
 * Recharge entry of the airtime history, recording the user, the recharged phone number, the
 * amount and the recharge time.
 */
package app.ephone.features.services.airtime.infrastructure.models.apiModels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("AirtimeRecharge")
data class AirtimeRechargeAPIModel(
    val id: String,
    val userId: String,
    val phoneNumber: String,
    val amount: Double,
    val rechargeOnMillis: Long,
) : AirtimeHistoryAPIModel()
