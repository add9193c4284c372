/*
 * Serializable registration outcome, kept by @Keep through code shrinking.
 */
package com.jalvelio.ephone.modules.services.airtime.domain.usecases

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Both promo amounts default to null, so decoding accepts input without them.
 */
@Serializable
@Keep
data class RegisterResult(
    val accessToken: String,
    val userId: String,
    val userBalance: Float,
    val promoStatus: ApplyPromoStatus,
    val promoRewardedAmount: Float? = null,
    val promoRewardedBonusAmount: Float? = null
)
