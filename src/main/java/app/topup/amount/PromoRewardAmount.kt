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

/**
 * The reward as the airtime history shows it, like AmountFormatter: 5.0 becomes "5.0".
 */
fun PromoRewardAmount.Companion.formatString(amount: PromoRewardAmount): String = amount.value.toString()
