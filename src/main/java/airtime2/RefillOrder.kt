/*
 * Holds a refill order as an AirtimeEntry: who paid, through what channel as a plain string, its
 * PaymentStatus, a screenshot file id, the amount cashed in and a bonus kept as a raw Double.
 */
package airtime2

import app.ephone.core.valueObjects.Id
import app.topup.amount.RefillAmount

data class RefillOrder(
    val id: Id,
    val userId: Id,
    val paidVia: String,
    val status: PaymentStatus,
    val screenshotFileId: String,
    val cashedInAmount: RefillAmount,
    val bonusAmount: Double,
    val createdAt: kotlinx.datetime.Instant,
) : AirtimeEntry {

    /**
     * status is rendered by PaymentStatus's own toString.
     */
    override fun toString(): String {
        return "RefillOrder(" +
                "id=$id, " +
                "userId=$userId, " +
                "paidVia=$paidVia, " +
                "status=$status, " +
                "screenshotFileId=$screenshotFileId, " +
                "cashedInAmount=$cashedInAmount, " +
                "bonusAmount=$bonusAmount, " +
                "createdAt=$createdAt" +
                ")"
    }
}
