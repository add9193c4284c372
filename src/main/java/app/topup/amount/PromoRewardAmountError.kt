package app.topup.amount

/**
 * Promo reward validation failures, one object per rejected condition (PromoRewardMapper checks a
 * reward against 1 .. 1,000,000).
 */
sealed interface PromoRewardAmountError {
    object NegativePromoRewardAmount : PromoRewardAmountError
    object PromoRewardAmountTooSmall : PromoRewardAmountError
    object PromoRewardAmountTooLarge : PromoRewardAmountError
}
