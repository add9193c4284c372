/*
 * Serializable record of one promo-code reward in airtime history, carrying the amount and a
 * millisecond timestamp.
 */
package app.ephone.features.services.airtime.infrastructure.models.apiModels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Polymorphic serialization tags this subtype with "PromoReward" rather than the Kotlin class
 * name.
 */
@Serializable
@SerialName("PromoReward")
data class PromoRewardAPIModel(
    val id: String,
    val userId: String,
    val promoCode: String,
    val rewardedAmount: Double,
    val rewardedOnMillis: Long,
) : AirtimeHistoryAPIModel()
