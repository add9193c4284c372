/*
 * Models three refill order outcomes, each carrying the order summary; only the declined case also
 * carries a reason.
 */
package app.ephone.payment

sealed interface RefillStatus : RefillModel {
    val order: RefillOrderSummary

    class PendingStatus(
        override val order: RefillOrderSummary
    ) : RefillStatus

    class DeclinedStatus(
        val declineReason: String,
        override val order: RefillOrderSummary,
    ) : RefillStatus

    class VerifiedStatus(
        override val order: RefillOrderSummary
    ) : RefillStatus
}
