/*
 * Serializable promo-code outcome with the amount rewarded and the balance afterwards.
 */
package app.ephone.features.services.airtime.domain.ports.out

import kotlinx.serialization.Serializable

@Serializable
data class ApplyPromoCodeResult(
    val promoRewardedAmount: Double,
    val newBalance: Double
)
