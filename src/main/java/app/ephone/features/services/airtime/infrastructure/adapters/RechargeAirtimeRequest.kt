/*
 * Serializable request body that pairs a target phone number with an amount.
 */
package app.ephone.features.services.airtime.infrastructure.adapters

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class RechargeAirtimeRequest(
    val phoneNumber: String,
    val amount: Double
)
