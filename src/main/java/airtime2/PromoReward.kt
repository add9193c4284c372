/*
 * Holds one promo code reward as an AirtimeEntry: ids, the code as a plain string, the
 * PromoRewardAmount granted and when.
 */
package airtime2

import app.ephone.core.valueObjects.Id
import app.topup.amount.PromoRewardAmount

data class PromoReward(
    val id: Id,
    val userId: Id,
    val promoCode: String,
    val rewardedAmount: PromoRewardAmount,
    val rewardedOn: kotlinx.datetime.Instant,
) : AirtimeEntry {

    /**
     * Prints every field in constructor order, promoCode included.
     */
    override fun toString(): String {
        return "PromoReward(" +
                "id=$id, " +
                "userId=$userId, " +
                "promoCode=$promoCode, " +
                "rewardedAmount=$rewardedAmount, " +
                "rewardedOn=$rewardedOn" +
                ")"
    }
}
