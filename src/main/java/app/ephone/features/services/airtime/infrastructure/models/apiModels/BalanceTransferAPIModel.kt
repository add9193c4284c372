/*
 * Balance transfer entry of the airtime history, holding sender and receiver numbers, the transfer
 * time, and the sent and received amounts as separate values.
 */
package app.ephone.features.services.airtime.infrastructure.models.apiModels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("BalanceTransfer")
data class BalanceTransferAPIModel(
    val id: String,
    val senderPhoneNumber: String,
    val receiverPhoneNumber: String,
    val transferredOn: Long,
    val sentAmount: Double,
    val receivedAmount: Double
) : AirtimeHistoryAPIModel()
