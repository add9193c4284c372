/*
 * Maps a promo reward API record to its domain object. The reward amount is range-checked inline
 * into a `Result` first, then unwrapped with the same getOrNull-and-cast step the other mappers
 * use. An amount out of range therefore throws instead of yielding a reward.
 */
package app.caltafen

import airtime2.PromoReward
import app.topup.amount.PromoRewardAmount
import app.topup.amount.PromoRewardAmountError
import app.ephone.core.valueObjects.Id
import app.ephone.features.services.airtime.infrastructure.models.apiModels.PromoRewardAPIModel
import kotlinx.datetime.Instant
import app.data.OneWayMapper
import result.Result

class PromoRewardMapper: OneWayMapper<PromoRewardAPIModel, PromoReward> {
    override suspend fun map(model: PromoRewardAPIModel): PromoReward {
        val rewardedAmount = model.rewardedAmount
        // Rewards must lie between 1 and 1,000,000.
        val rewardedAmountResult = when {
            // The negative check comes first, so -5.0 reports `NegativePromoRewardAmount` and not
            // `PromoRewardAmountTooSmall`, while 0.5 falls through to `PromoRewardAmountTooSmall`.
            rewardedAmount < 0.0 -> Result.Failure(PromoRewardAmountError.NegativePromoRewardAmount)
            rewardedAmount < 1.0 -> Result.Failure(PromoRewardAmountError.PromoRewardAmountTooSmall)
            // The comparison is strict, so exactly 1,000,000.0 passes and 1,000,000.5 fails.
            rewardedAmount > 1E06 -> Result.Failure(PromoRewardAmountError.PromoRewardAmountTooLarge)
            else -> Result.Success(PromoRewardAmount(rewardedAmount))
        }

        return PromoReward(
            id = Id.fromString(model.id),
            userId = Id.fromString(model.userId),
            promoCode = model.promoCode,
            rewardedAmount = ((rewardedAmountResult).getOrNull() as PromoRewardAmount),
            rewardedOn = Instant.fromEpochMilliseconds(model.rewardedOnMillis)
        )
    }
}
