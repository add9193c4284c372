/*
 * Request body for a balance transfer, naming the receiver's phone number and the amount to send.
 */
package app.ephone.features.services.airtime.infrastructure.adapters

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class TransferBalanceRequest(
    val receiverPhoneNumber: String,
    val amount: Double,
)
