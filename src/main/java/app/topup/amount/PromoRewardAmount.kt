package app.topup.amount

/**
 * Represents a promotional reward amount.
 */
data class PromoRewardAmount(val value: Double) {
    /**
     * The constructor is public and applies no range check, unlike validated amounts.
     */
    companion object
}
