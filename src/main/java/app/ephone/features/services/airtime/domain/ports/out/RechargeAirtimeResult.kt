/*
 * Serializable recharge result, kept from shrinking, holding only the balance left afterwards.
 */
package app.ephone.features.services.airtime.domain.ports.out

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class RechargeAirtimeResult(
    val remainingBalance: Double
)
